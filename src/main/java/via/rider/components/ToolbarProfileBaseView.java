package via.rider.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import warwick.uni.R;

/**
 * Base of the toolbar ribbon that shows the rider's profile (icon and name) next to the current
 * payment method. Subclasses give the layout, which must hold the views looked up in initViews,
 * and decide how the ribbon collapses and expands; the expanded flag records the current state.
 */
public abstract class ToolbarProfileBaseView extends RelativeLayout {

    /** Profile row: the profile icon and, for a corporate profile, its name. */
    protected View profileView;
    /** Payment row: the payment method icon and title. */
    protected View paymentView;
    /** Arrow that opens the payment method screen. */
    protected View arrowView;
    protected ImageView profileIcon;
    protected TextView profileNameView;
    /** Separate label with the rider's name; null when the layout has none. */
    @Nullable
    protected TextView nameLabel;
    @Nullable
    protected TextView paymentTitleView;
    @Nullable
    protected View detailsView;
    @Nullable
    protected ProgressBar progressView;
    protected boolean expanded = true;

    private boolean profilesSwitchable = true;
    private boolean creditCardsEnabled = true;
    private boolean profilesEnabled = true;
    private boolean singleProfileMode = false;
    private boolean profileSelectionClickable = true;
    private boolean paymentRowVisible = true;
    @Nullable
    private View.OnClickListener paymentMethodClickListener;
    @Nullable
    private View.OnClickListener profileSelectionClickListener;

    public ToolbarProfileBaseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @LayoutRes
    protected abstract int getLayoutResourceId();

    /**
     * Inflates the subclass layout into this view and looks up the shared views.
     */
    protected void initViews() {
        inflate(getContext(), getLayoutResourceId(), this);
        profileView = findViewById(R.id.profileSelectionView);
        paymentView = findViewById(R.id.paymentMethodView);
        arrowView = findViewById(R.id.editPaymentMethodArrow);
        profileIcon = findViewById(R.id.profileIcon);
        profileNameView = findViewById(R.id.profileName);
        nameLabel = findViewById(R.id.profileNameLabel);
        paymentTitleView = findViewById(R.id.paymentMethodTitle);
        detailsView = findViewById(R.id.profileDetails);
        progressView = findViewById(R.id.profilePaymentProgress);
        paymentView.setOnClickListener(this::onPaymentMethodClicked);
        arrowView.setOnClickListener(this::onPaymentMethodClicked);
        profileView.setOnClickListener(this::onProfileSelectionClicked);
    }

    private void onPaymentMethodClicked(View view) {
        if (isEnabled() && creditCardsEnabled && paymentMethodClickListener != null) {
            paymentMethodClickListener.onClick(view);
        }
    }

    private void onProfileSelectionClicked(View view) {
        if (isEnabled() && profilesEnabled && profilesSwitchable && profileSelectionClickable
                && profileSelectionClickListener != null) {
            profileSelectionClickListener.onClick(view);
        }
    }

    /** Shows the details row (profile details) when visible is true. */
    public void setDetailsVisible(boolean visible) {
        if (detailsView != null) {
            detailsView.setVisibility(visible && !singleProfileMode ? VISIBLE : GONE);
        }
    }

    /** Sets the name shown in the profile row and in the name label. */
    public void setProfileName(@Nullable String fullName) {
        profileNameView.setText(fullName);
        if (nameLabel != null) {
            nameLabel.setText(fullName);
            nameLabel.setVisibility(TextUtils.isEmpty(fullName) ? GONE : VISIBLE);
        }
    }

    public void setPaymentRowVisible(boolean visible) {
        paymentRowVisible = visible;
        if (paymentTitleView != null) {
            paymentTitleView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setProfileRowVisible(boolean visible) {
        profileNameView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** In single-profile mode there is no profile to switch to, so the details row stays hidden. */
    public void setSingleProfileMode(boolean singleProfileMode) {
        this.singleProfileMode = singleProfileMode;
        if (singleProfileMode && detailsView != null) {
            detailsView.setVisibility(GONE);
        }
    }

    /**
     * Shows the profile icon (true) or hides it (false) so that a corporate profile's name
     * stands in its place.
     */
    public void setCorporateVisible(boolean visible) {
        profileIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Arrow next to the payment method that opens the payment method screen. */
    public void setEditPaymentMethodArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }

    /** Whether a click on the profile row opens the profile selection. */
    protected void setProfileSelectionClickable(boolean clickable) {
        profileSelectionClickable = clickable;
    }

    /** Width the view wants with no constraint, in pixels. */
    protected int measureViewWidth(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public void setPaymentMethodClickListener(@Nullable View.OnClickListener listener) {
        paymentMethodClickListener = listener;
    }

    public void setProfileSelectionClickListener(@Nullable View.OnClickListener listener) {
        profileSelectionClickListener = listener;
    }

    public void setProfilesSwitchable(boolean switchable) {
        profilesSwitchable = switchable;
    }

    public void setCreditCardsEnabled(boolean enabled) {
        creditCardsEnabled = enabled;
        paymentView.setEnabled(enabled);
        arrowView.setEnabled(enabled);
    }

    public void setProfilesEnabled(boolean enabled) {
        profilesEnabled = enabled;
        profileView.setEnabled(enabled);
    }

    public boolean isProgressShown() {
        return progressView != null && progressView.getVisibility() == VISIBLE;
    }

    /** The progress replaces the payment method title while a change is in flight. */
    public void showProgress() {
        if (progressView != null) progressView.setVisibility(VISIBLE);
        if (paymentTitleView != null) paymentTitleView.setVisibility(INVISIBLE);
    }

    public void hideProgress() {
        if (progressView != null) progressView.setVisibility(GONE);
        if (paymentTitleView != null) paymentTitleView.setVisibility(paymentRowVisible ? VISIBLE : GONE);
    }
}
