/*
 * Toolbar component that shows profile and payment blocks and animates between an expanded and a
 * collapsed width by driving the layout width of one child, animatedLayout. collapseProfileView
 * records the current width in expandedWidth, shrinks to a width built from dimension resources,
 * and attaches a tap listener that calls expandProfileView, which grows back to that recorded
 * width and removes the listener. Both directions end, or recover from cancellation, by applying a
 * final state that restores WRAP_CONTENT width and full alpha; the expanded state also schedules
 * an automatic collapse after five seconds when canCollapse is set. animateProfileName separately
 * resizes the view when a corporate name is shown or removed, using widths measured once in
 * initViews.
 */
package via.rider.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import via.rider.RiderApplication;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.utils.ActivityUtil;
import via.rider.util.ProfileUtils;
import via.rider.util.FontUtils;

import warwick.uni.R;

import static via.rider.AppConstants.DEFAULT_SCALE;
import static via.rider.AppConstants.MIN_SCALE;

public class ToolbarProfilePaymentView extends ToolbarProfileBaseView {

    private static final ViaLogger logger = ViaLogger.getLogger(ToolbarProfilePaymentView.class);
    /**
     * When true, each applied expanded state posts a collapse five seconds later, and
     * collapseIfAllowed re-reads this flag at run time, so clearing it in the meantime stops that
     * collapse.
     */
    protected boolean canCollapse;
    /**
     * Width of the whole view measured at collapse time and used as the target of the next expand
     * animation; it stays 0 until a collapse records a value.
     */
    private int expandedWidth;
    /**
     * Child whose layoutParams.width the animators write each frame; while collapsed it also
     * carries the tap listener that expands the view.
     */
    private LinearLayout animatedLayout;
    /**
     * Mirrors only values passed through setVisibility in this class, not the effective on-screen
     * visibility.
     */
    private boolean visible = false;
    /**
     * Width of the profile block plus one divider, measured once in initViews; added to the target
     * width in animateProfileName when no corporate name is shown.
     */
    private int profileWidth;
    /**
     * Payment block width minus the text width of the name shown at init, so any new name's
     * measured width can be added back to get a target width.
     */
    private int baseWidth;
    /**
     * Records whether the last animateProfileName call showed a corporate name; together with the
     * new visible flag it picks the instant path or the animated one.
     */
    private boolean corporate = false;
    /**
     * Kept as one instance so collapse attaches it and expand clears it on the same layout.
     */
    private View.OnClickListener clickListener = this::onViewClicked;

    /**
     * Instantiates a new profile payment view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ToolbarProfilePaymentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the animator's current int value into animatedLayout's width and re-sets the params
     * so a layout pass runs for every frame of the collapse.
     */
    private void setCollapseWidth(final ValueAnimator animation) {
        final int animatedValue = (Integer) animation.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = animatedLayout.getLayoutParams();
        layoutParams.width = animatedValue;
        animatedLayout.setLayoutParams(layoutParams);
    }

    /**
     * Same per-frame width update as setCollapseWidth, driven by the expand animator.
     */
    private void setExpandWidth(ValueAnimator animation) {
        final int animatedValue = (Integer) animation.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = animatedLayout.getLayoutParams();
        layoutParams.width = animatedValue;
        animatedLayout.setLayoutParams(layoutParams);
    }

    /**
     * Attached only while collapsed, so a tap on the collapsed layout expands the view.
     */
    private void onViewClicked(View view){
        expandProfileView();
    }

    /**
     * Runs from the delayed post made in applyExpandedState; the flag is checked when the post
     * fires, not when it was scheduled.
     */
    private void collapseIfAllowed() {
        if (canCollapse) {
            collapseProfileView();
        }
    }

    /**
     * Final collapsed layout, applied directly or after the collapse animation ends or is
     * cancelled. WRAP_CONTENT replaces the last animated pixel width so content decides the size
     * again, and the three blocks return to DEFAULT_SCALE alpha in case a fade was interrupted.
     */
    private void applyCollapsedState() {
        logger.debug("CHECK_ANIMATION, onCollapsed");
        animatedLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        profileView.setAlpha(DEFAULT_SCALE);
        paymentView.setAlpha(DEFAULT_SCALE);
        arrowView.setAlpha(DEFAULT_SCALE);
        setDetailsVisible(false);
        if (profileIcon.getDrawable() != null) {
            //profile icon is shown, so the profile name is hidden.
            profileNameView.setVisibility(GONE);
        }
        // Edit arrow is hidden whether or not the profile icon has a drawable.
        setEditPaymentMethodArrowVisibility(GONE);
    }

    /**
     * Final expanded layout, applied directly or at the end or cancellation of the expand
     * animation; like the collapsed state it drops the animated pixel width for WRAP_CONTENT and
     * restores full alpha.
     */
    private void applyExpandedState() {
        animatedLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        profileView.setAlpha(DEFAULT_SCALE);
        paymentView.setAlpha(DEFAULT_SCALE);
        arrowView.setAlpha(DEFAULT_SCALE);
        setDetailsVisible(true);
        profileNameView.setVisibility(VISIBLE);
        setEditPaymentMethodArrowVisibility(VISIBLE);
        if (canCollapse) {
            // 5 × SECOND_IN_MILLIS = 5000 ms. Each application of the expanded state posts its own
            // delayed call and none are cancelled here, so repeated expansions leave several
            // pending.
            ActivityUtil.scheduleOnMainThread(this::collapseIfAllowed, 5 * DateUtils.SECOND_IN_MILLIS);
        }
    }

    /**
     * Target of the collapse animation: four payment margins plus icon size, divider width and
     * card width. With a margin of 8 px, icon 24, divider 1 and card 32 the result is 8 × 4 + 24 +
     * 1 + 32 = 89 px; the margin is read with getDimensionPixelOffset, which truncates, while the
     * others round.
     */
    private int getCollapsedWidth() {
        return
            getResources()
                            .getDimensionPixelOffset(R.dimen.toolbar_payment_margin) * 4
            + getResources().getDimensionPixelSize(R.dimen.toolbar_profile_icon_size)
            + getResources().getDimensionPixelSize(R.dimen.pu_do_passengers_divider_width)
            + getResources().getDimensionPixelSize(R.dimen.toolbar_profile_cc_width);
    }

    /**
     * Pixel width the text takes in the regular typeface at billing_cc_small_title_size, read
     * through the application instance rather than this view; a null or empty string gives 0
     * without building a Paint.
     */
    private int measureTextWidth(String text){
        int result = 0;
        if (!TextUtils.isEmpty(text)) {
            Typeface typeface = FontUtils.getTypeface(RiderApplication.getInstance(), R.string.typeface_regular);
            Paint textPaint = new Paint();
            textPaint.setTypeface(typeface);
            int textSize = RiderApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.billing_cc_small_title_size);
            textPaint.setTextSize(textSize);
            // The float measurement is truncated by the cast, so 57.8 px becomes 57.
            result = (int) textPaint.measureText(text, 0, text.length());
        }
        return result;
    }

    private void setAnimatedWidth(final ValueAnimator animation) {
        final int animatedValue = (Integer) animation.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = animatedLayout.getLayoutParams();
        layoutParams.width = animatedValue;
        animatedLayout.setLayoutParams(layoutParams);
    }

    /**
     * Restores toolbar_payment_margin as the start padding of both blocks and the end padding of
     * the payment block, then shows both rows and the details.
     */
    public void applyExpandedPadding() {
        // getDimension returns a float, so the cast truncates any fractional pixel.
        final int existingPadding = (int) getResources().getDimension(R.dimen.toolbar_payment_margin);
        paymentView.setPadding(existingPadding, paymentView.getPaddingTop(), existingPadding, paymentView.getPaddingBottom());
        profileView.setPadding(existingPadding, profileView.getPaddingTop(), profileView.getPaddingEnd(), profileView.getPaddingBottom());
        setPaymentRowVisible(true);
        setProfileRowVisible(true);
        setDetailsVisible(true);
    }

    /**
     * Single-profile layout: the payment block gets its own start padding and zero end padding,
     * the profile block its own start padding, the rows and details are hidden while the edit
     * arrow stays visible.
     */
    public void applySingleProfilePadding() {
        final int leftPadding = (int) getResources().getDimension(R.dimen.toolbar_payment_left_padding_single_profile);
        final int leftMethodPadding = (int) getResources().getDimension(R.dimen.toolbar_payment_method_left_padding_single_profile);
        paymentView.setPadding(leftPadding, paymentView.getPaddingTop(), 0, paymentView.getPaddingBottom());
        profileView.setPadding(leftMethodPadding, profileView.getPaddingTop(), profileView.getPaddingEnd(), profileView.getPaddingBottom());
        setSingleProfileMode(true);
        setPaymentRowVisible(false);
        setProfileRowVisible(false);
        setDetailsVisible(false);
        setEditPaymentMethodArrowVisibility(VISIBLE);
    }

    /**
     * Goes through showProfileName, so the resize animates and no completion callback is passed.
     */
    public void showCorporateProfile(boolean visible, String name) {
        showProfileName(visible, name);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Widths are measured here once; later animateProfileName calls reuse profileWidth and
     * baseWidth without measuring again.
     */
    @Override
    protected void initViews() {
        super.initViews();
        final ComponentActivity activity = (ComponentActivity) ((ContextThemeWrapper) getContext()).getBaseContext();
        animatedLayout = findViewById(R.id.llViewToAnimate);
        profileWidth = measureViewWidth(profileView) + getResources().getDimensionPixelSize(R.dimen.pu_do_passengers_divider_width);
        // Subtracting the name that is currently displayed leaves the width the payment block
        // needs with no name at all.
        baseWidth = measureViewWidth(paymentView) - measureTextWidth(profileNameView.getText().toString());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.payment_component_toolbar;
    }

    @Override
    public void setDetailsVisible(boolean visible) {
        // The argument is not used: detail visibility always comes from
        // ProfileUtils.shouldShowProfileDetails(), so the true and false calls made elsewhere in
        // this class resolve the same way.
        super.setDetailsVisible(ProfileUtils.shouldShowProfileDetails());
    }

    /**
     * Sets can collapse payment component if expanded.
     *
     * @param canCollapse the can collapse
     */
    public void setCanCollapsePaymentComponentIfExpanded(boolean canCollapse) {
        this.canCollapse = canCollapse;
    }

    @Override
    public void setProfileName(@Nullable String fullName) {
        super.setProfileName(fullName);
        // The base class's label may be null; when present it is hidden after every name change.
        if (nameLabel != null) {
            nameLabel.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE sets the flag; INVISIBLE and GONE both clear it.
        this.visible = (visibility == VISIBLE);
    }

    public void showProfileName(boolean visible, String name){
        animateProfileName(visible, name, null);
    }
    /**
     * Shows the profile name after an animation.
     * @param visible to indicate if the profile is corporate
     * @param name the name to set as a text or the text to show for the corporate
     */
    public void animateProfileName(boolean visible, String name, @Nullable Runnable onAnimationEnd) {
        // Instant path: neither the previous nor this call shows a corporate name, so there is
        // nothing to resize; alpha is reset, setCorporateVisible(true) is called, and the callback
        // runs synchronously.
        if (!corporate && !visible) {
            corporate = false;
            logger.debug("CHECK_ANIMATION, no corporate");
            profileView.setAlpha(DEFAULT_SCALE);
            setCorporateVisible(true);
            if(onAnimationEnd != null) onAnimationEnd.run();
        } else {
            logger.debug("CHECK_ANIMATION, corporate");
            // Animated path: a corporate name is being shown, repeated or removed.
            corporate = visible;
            // The view's current width is the start value of the resize.
            int width = measureViewWidth(this);
            // Name width counts when showing a corporate name or when the name view is already
            // visible; it is 0 only when removing a name that is not displayed.
            final int profileNameWidth = profileNameView.getVisibility() != VISIBLE && !visible? 0 : measureTextWidth(name);
            // Showing a corporate name leaves the profile icon block out of the target width.
            final int profileIconWidth = visible ? 0 : profileWidth;
            // Arrow width is subtracted only when removing the corporate name and ProfileUtils
            // reports no payment method arrow.
            final int paymentMethodArrowWidth = !visible && !ProfileUtils.hasPaymentMethodArrow() ? getResources().getDimensionPixelSize(R.dimen.payment_arrow_width) : 0;
            // Example: baseWidth 120, name 60, visible true gives 120 + 60 + 0 − 0 = 180 px;
            // visible false with the name shown, profileWidth 40 and arrow 12 with no arrow
            // reported gives 120 + 60 + 40 − 12 = 208 px.
            final int visibleViewWidth = baseWidth + profileNameWidth + profileIconWidth - paymentMethodArrowWidth;
            // Made visible before the animation starts so the name occupies the space being opened
            // up.
            profileNameView.setVisibility(VISIBLE);
            if (visible) {
                setProfileName(name);
            } else {
                profileView.setAlpha(DEFAULT_SCALE);
                setCorporateVisible(true);
            }
            // Resizes from the current width to the target over 200 ms, with setAnimatedWidth
            // applying each frame.
            ValueAnimator animator = ValueAnimator.ofInt(width, visibleViewWidth);
            animator.addUpdateListener(this::setAnimatedWidth);
            animator.addListener(new AnimatorListenerAdapter() {
                // Cancel and end run the same steps, so the callback runs whether or not the
                // resize completes, and setCorporateVisible(false) follows only when a corporate
                // name was shown.
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (visible) setCorporateVisible(false);
                    if (onAnimationEnd != null) {
                        onAnimationEnd.run();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (visible) setCorporateVisible(false);
                    if (onAnimationEnd != null) {
                        onAnimationEnd.run();
                    }
                }
            });
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Collapse profile view.
     */
    public void collapseProfileView() {
        // This measurement becomes expandedWidth, the width the next expand returns to.
        int measuredWidth = measureViewWidth(this);
        logger.debug("collapseProfileView, animate: measuredWidth = " + measuredWidth);
        // A zero width gets one more measurement; if it is still 0, the non-animated branch runs.
        if (measuredWidth == 0) {
            measuredWidth = measureViewWidth(this);
            logger.debug("collapseProfileView, animate_2: measuredWidth = " + measuredWidth);
        }
        // Animates only when the view is expanded, visible and measured with a non-zero width;
        // otherwise it jumps to the collapsed state.
        if (expanded && getVisibility() == VISIBLE && measuredWidth != 0) {
            logger.debug("collapseProfileView, animate");
            expandedWidth = measuredWidth;
            logger.debug("collapseProfileView, animate: mExpandedWidth = " + expandedWidth);
            final int collapsedWidth = getCollapsedWidth();
            // Phase one, 200 ms: the three blocks fade from DEFAULT_SCALE to MIN_SCALE while the
            // width shrinks.
            AnimatorSet alphaAnimatorOut = new AnimatorSet();
            alphaAnimatorOut.playTogether(
                    ObjectAnimator.ofFloat(profileView, View.ALPHA, DEFAULT_SCALE, MIN_SCALE),
                    ObjectAnimator.ofFloat(paymentView, View.ALPHA, DEFAULT_SCALE, MIN_SCALE),
                    ObjectAnimator.ofFloat(arrowView, View.ALPHA, DEFAULT_SCALE, MIN_SCALE));
            alphaAnimatorOut.setDuration(200);

            final ValueAnimator collapseAnimator = ValueAnimator.ofInt(expandedWidth, collapsedWidth);
            collapseAnimator.addUpdateListener(this::setCollapseWidth);
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setDetailsVisible(false);
                    if (profileIcon.getDrawable() != null) {
                        // Profile icon is shown, so the profile name is hidden.
                        profileNameView.setVisibility(GONE);
                    }
                    setEditPaymentMethodArrowVisibility(GONE);
                }
            });
            collapseAnimator.setDuration(200);

            // Phase two, 200 ms: the blocks fade back in once the width has reached its collapsed
            // value.
            AnimatorSet alphaAnimator = new AnimatorSet();
            alphaAnimator.playTogether(
                    ObjectAnimator.ofFloat(profileView, "alpha", MIN_SCALE, DEFAULT_SCALE),
                    ObjectAnimator.ofFloat(paymentView, "alpha", MIN_SCALE, DEFAULT_SCALE),
                    ObjectAnimator.ofFloat(arrowView, "alpha", MIN_SCALE, DEFAULT_SCALE));
            alphaAnimator.setDuration(200);
            final AnimatorSet animatorSet = new AnimatorSet();
            // Fade-out and shrink run together, then the fade-in follows, about 400 ms in all.
            animatorSet.play(alphaAnimatorOut).with(collapseAnimator).before(alphaAnimator);
            // End and cancel both apply the collapsed state, so an interrupted animation still
            // leaves WRAP_CONTENT width and full alpha.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    runCollapsedState(ToolbarProfilePaymentView.this);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    runCollapsedState(ToolbarProfilePaymentView.this);
                }
            });
            animatorSet.start();
        } else {
            logger.debug("collapseProfileView, without animation");
            // A width recorded earlier is kept; only when none exists yet is this measurement
            // stored, even if it is 0.
            if (expandedWidth == 0) {
                expandedWidth = measuredWidth;
                logger.debug("collapseProfileView, without animation: mExpandedWidth = " + expandedWidth);
            }
            applyCollapsedState();
            // Sets VISIBLE, so this branch also shows a view that was hidden.
            setVisibility(VISIBLE);
        }
        // The state flag, clickability and tap listener change at once, before any animation has
        // finished.
        expanded = false;
        setProfileSelectionClickable(false);
        profileView.setClickable(false);
        // From now on a tap on the collapsed layout calls expandProfileView.
        animatedLayout.setOnClickListener(clickListener);
    }

    /**
     * Expand profile view.
     */
    public void expandProfileView() {
        // A disabled view ignores expand requests, including taps on the collapsed layout.
        if(!isEnabled()) return;
        // Animates only from the collapsed state while visible; otherwise the expanded state is
        // applied at once, which also posts a new auto-collapse when canCollapse is set.
        if (!expanded && getVisibility() == VISIBLE) {
            logger.debug("expandProfileView, animate");
            // Grows from the current width back to the width recorded at the last collapse.
            ValueAnimator expandAnimator = ValueAnimator.ofInt(measureViewWidth(this), expandedWidth);
            expandAnimator.addUpdateListener(this::setExpandWidth);
            expandAnimator.setDuration(200);

            AnimatorSet alphaAnimatorOut = new AnimatorSet();
            alphaAnimatorOut.playTogether(
                    ObjectAnimator.ofFloat(profileView, View.ALPHA, DEFAULT_SCALE, MIN_SCALE),
                    ObjectAnimator.ofFloat(paymentView, View.ALPHA, DEFAULT_SCALE, MIN_SCALE),
                    ObjectAnimator.ofFloat(arrowView, View.ALPHA, DEFAULT_SCALE, MIN_SCALE));
            alphaAnimatorOut.setDuration(200);

            AnimatorSet valueAnimatorSet = new AnimatorSet();
            // Phase one, 200 ms: the width grows while the three blocks fade out.
            valueAnimatorSet.playTogether(expandAnimator, alphaAnimatorOut);

            AnimatorSet alphaAnimatorIn = new AnimatorSet();
            alphaAnimatorIn.playTogether(
                    ObjectAnimator.ofFloat(profileView, View.ALPHA, MIN_SCALE, DEFAULT_SCALE),
                    ObjectAnimator.ofFloat(paymentView, View.ALPHA, MIN_SCALE, DEFAULT_SCALE),
                    ObjectAnimator.ofFloat(arrowView, View.ALPHA, MIN_SCALE, DEFAULT_SCALE));

            // Details, name and edit arrow become visible as the fade-in starts, so they appear
            // with the returning content.
            alphaAnimatorIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setDetailsVisible(true);
                    profileNameView.setVisibility(VISIBLE);
                    setEditPaymentMethodArrowVisibility(VISIBLE);
                }
            });
            alphaAnimatorIn.setDuration(200);

            AnimatorSet animatorSet = new AnimatorSet();
            // Growth and fade-out first, then the fade-in, one after the other.
            animatorSet.playSequentially(valueAnimatorSet, alphaAnimatorIn);
            // End and cancel both apply the expanded state, restoring WRAP_CONTENT width and
            // posting the auto-collapse when allowed.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    runExpandedState(ToolbarProfilePaymentView.this);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    runExpandedState(ToolbarProfilePaymentView.this);
                }
            });
            animatorSet.start();
        } else {
            logger.debug("expandProfileView, without animation");
            applyExpandedState();
            setVisibility(VISIBLE);
        }
        expanded = true;
        setProfileSelectionClickable(true);
        profileView.setClickable(true);
        // With the listener removed, taps on the layout no longer trigger expansion while
        // expanded.
        animatedLayout.setOnClickListener(null);
    }

    /**
     * Static entry points the anonymous animator listeners use to apply the final states.
     */
    static void runCollapsedState(ToolbarProfilePaymentView toolbarProfilePaymentView) {
        toolbarProfilePaymentView.applyCollapsedState();
    }

    static void runExpandedState(ToolbarProfilePaymentView toolbarProfilePaymentView) {
        toolbarProfilePaymentView.applyExpandedState();
    }
}
