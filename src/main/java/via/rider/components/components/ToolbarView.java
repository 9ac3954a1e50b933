/*
 * A toolbar view that binds R.layout.layout_map_toolbar to a ToolbarViewModel. Its setters and
 * bottom-sheet callbacks drive the in-ride header, the status bar colour and the menu button.
 * Payment and profile display goes through refreshPaymentMethods in the base class. That refresh
 * is triggered by view model changes, by three LiveData observers handed out to callers, and by
 * collapse or persona changes. These updates need a view model, taken from the bound LiveData or
 * else from pendingViewModel, and are skipped with a warning when neither is set. While the view
 * is attached, a ToolbarPaymentObserver is registered on the hosting activity's lifecycle.
 */
package via.rider.components.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import via.rider.RiderRepositoryEntryPoint;
import via.rider.activities.RiderActivity;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.components.ToolbarProfilePaymentView;
import via.rider.databinding.ToolbarBinding;
import via.rider.features.heartbeat.HeartBeatInfoRepository;
import via.rider.features.payment_methods.model.PaymentMethodUiModel;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.utils.AccessibilityUtils;
import via.rider.infra.utils.ConnectivityUtils;
import via.rider.interfaces.ToolbarViewListener;
import via.rider.util.ContextUtils;
import via.rider.util.DialogHelper;
import via.rider.util.FontUtils;
import via.rider.util.ProfileUtils;
import via.rider.viewmodel.ToolbarViewModel;

import warwick.uni.R;

public class ToolbarView extends ProfilePaymentBaseView<ToolbarBinding, ToolbarViewModel> implements ToolbarViewListener {

    private static final ViaLogger logger = ViaLogger.getLogger(ToolbarView.class);
    /**
     * Last collapse value applied by setShouldPaymentCollapsed. It is null until the first call,
     * so the first call always refreshes.
     */
    @Nullable
    private Boolean paymentCollapsed;
    /**
     * Resolved once, when the view is constructed; supplies the heartbeat info that
     * getPaymentViewStatus reads.
     */
    private HeartBeatInfoRepository heartbeatManager =
            RiderRepositoryEntryPoint.fromApplication().getHeartBeatStatus();
    /**
     * Set and registered in onAttachedToWindow, unregistered in onDetachedFromWindow; stays null
     * when no FragmentActivity is found.
     */
    @Nullable
    private ToolbarPaymentObserver lifecycleObserver;
    /**
     * Fallback set through setPendingViewModel, used only while getViewModel returns null.
     */
    @Nullable
    private ToolbarViewModel pendingViewModel;

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    private ToolbarViewModel getBoundViewModel() {
        ToolbarViewModel viewModel = getViewModel();
        return viewModel != null ? viewModel : pendingViewModel;
    }

    /**
     * Any payment method change reruns the payment update with a null animation flag, leaving that
     * choice to PaymentMethodsUpdateFactory.
     */
    private final Observer<PaymentMethodUiModel> paymentMethodObserver =
            new Observer<PaymentMethodUiModel>() {
                @Override
                public void onChanged(PaymentMethodUiModel uiModel) {
                    logger.debug("PaymentMethodUiModel onChanged");
                    updatePaymentMethods(null);
                }
            };

    /**
     * Any visibility other than VISIBLE is passed as isAnimationRequired true; VISIBLE passes
     * false.
     */
    private Observer<Integer> paymentViewVisibilityObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer visibility) {
            updatePaymentMethods(visibility != View.VISIBLE);
        }
    };

    /**
     * The method reference forwards each emitted visibility straight to the menu button.
     */
    private Observer<Integer> hamburgerMenuButtonVisibilityObserver = this::updateMenuButtonVisibility;

    public void setOpenMenuClickListener(OnClickListener onClickListener) {
        getBinding().menuButton.setOnClickListener(onClickListener);
    }

    public Observer<PaymentMethodUiModel> getPaymentMethodObserver() {
        return paymentMethodObserver;
    }

    public Observer<Integer> getPaymentViewVisibilityObserver() {
        return paymentViewVisibilityObserver;
    }

    public Observer<Integer> getHamburgerMenuButtonVisibilityObserver() {
        return hamburgerMenuButtonVisibilityObserver;
    }

    private void setWavButtonVisibility(int visibility) {
        getBinding().wavButton.setVisibility(visibility);
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the payment view reports its natural height. The
     * result is the payment height plus half the remaining toolbar height. Example: toolbar 200,
     * payment 60, so (200 - 60) / 2 + 60 = 130.
     */
    public int getHeightForProposal() {
        getProfilePaymentView().measure(0, 0);
        int paymentHeight = getProfilePaymentView().getMeasuredHeight();
        return (getMeasuredHeight() - paymentHeight) / 2 + paymentHeight;
    }

    public void setStatusBarColor(@ColorRes int colorRes) {
        // The context must be an Activity for this cast. The window colour is written only when it
        // differs from the current one.
        Window window = ((Activity) getContext()).getWindow();
        int color = resolveColor(colorRes);

        if (window.getStatusBarColor() != color) {
            window.setStatusBarColor(color);
        }
    }

    public void setInRideDoIconVisibility(int visibility) {
        getBinding().inRideDoIcon.setVisibility(visibility);
    }

    public void setToolbarBadgeVisibility(int visibility) {
        getBinding().toolbarBadge.setVisibility(visibility);
    }

    public void setInRideMenuIconColor(@ColorRes int colorRes) {
        ImageViewCompat.setImageTintList(getBinding().inRideMenuIcon, ColorStateList.valueOf(resolveColor(colorRes)));
    }

    public void setInRideHeaderText(@NonNull String text) {
        getBinding().inRideHeaderText.setText(text);
    }

    public void setInRideHeaderTextColor(@ColorRes int colorRes) {
        getBinding().inRideHeaderText.setTextColor(resolveColor(colorRes));
    }

    public void setInRideHeaderTextFont(@StringRes int stringRes) {
        Typeface typeface =
                FontUtils.getTypeface(getContext(), getResources().getString(stringRes));
        getBinding().inRideHeaderText.setTypeface(typeface);
    }

    public void setInRideSubHeaderText(@NonNull String text) {
        getBinding().inRideSubHeaderText.setText(text);
    }

    public void setInRideSubHeaderTextColor(@ColorRes int colorRes) {
        getBinding().inRideSubHeaderText.setTextColor(resolveColor(colorRes));
    }

    public void setInRideSubHeaderTextFont(@StringRes int stringRes) {
        Typeface typeface =
                FontUtils.getTypeface(getContext(), getResources().getString(stringRes));
        getBinding().inRideSubHeaderText.setTypeface(typeface);
    }

    public void setInRideViewBackgroundColor(@ColorRes int colorRes) {
        getBinding().inRideView.setBackgroundColor(resolveColor(colorRes));
    }

    @ColorInt
    private int resolveColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_map_toolbar;
    }

    private void updateMenuButtonVisibility(Integer visibility) {
        // Maps the three View constants to words for the log; any other value is logged as its
        // number.
        String visibilityStr =
                (visibility == View.VISIBLE) ? "visible" : ((visibility == View.INVISIBLE) ? "invisible" :
                        ((visibility == View.GONE) ? "gone" : visibility.toString()));
        logger.debug("changing menu button visibility to " + visibilityStr);

        getBinding().menuButton.setVisibility(visibility);
    }

    private void onPaymentMethodClicked(@SuppressWarnings("unused") View view) {
        // When offline, a no-connection dialog is shown instead. When online, payment methods open
        // through a RiderActivity context, except from SetPickup, where the click does nothing.
        if (!ConnectivityUtils
                .isConnected(getContext())) {
            DialogHelper.showNoConnectionDialog(
                    (Activity) getContext());
        } else {
            @SuppressWarnings("ConstantConditions")
            AccessFromScreenEnum screenAccessedFrom =
                    getViewModel().getAccessFromScreen();
            if (screenAccessedFrom != AccessFromScreenEnum.SetPickup) {
                ProfileUtils.openPaymentMethods(
                        (RiderActivity) getContext(), screenAccessedFrom, false, null);
            }
        }
    }

    private void onProfileSelectionClicked(@SuppressWarnings("unused") View view) {
        //noinspection ConstantConditions
        getViewModel().openProfileSelection();
    }

    @Override
    public ToolbarProfilePaymentView getProfilePaymentView() {
        return getBinding().profilePaymentView;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Wired after super.onInit so this view's own handlers are in place once the binding
        // exists.
        getBinding().profilePaymentView.setPaymentMethodClickListener(this::onPaymentMethodClicked);
        getBinding().profilePaymentView.setProfileSelectionClickListener(this::onProfileSelectionClicked);
        // Makes accessibility services announce the expand button as a button with the
        // talkback_expand label.
        AccessibilityUtils.changeTalkBackActionClickAndClassNameToButton
                (getContext().getString(R.string.talkback_expand), getBinding().expandButton);
    }

    @Override
    protected void observeViewModel(MutableLiveData<ToolbarViewModel> viewModel) {
        // The binding follows the view model's LiveData while the activity lives.
        getBinding().setLifecycleOwner(ContextUtils.getFragmentActivity(this));
        getBinding().setViewModel(viewModel);
    }

    @Override
    public void onViewModelChanged(ToolbarViewModel viewModel) {
        logger.debug("onViewModelChanged");
        super.onViewModelChanged(viewModel);
        // Order is progress, persona refresh, enabled flags, then collapse refresh. Both refreshes
        // go through refreshPaymentMethods, so one view model change can refresh the ribbon twice.
        setPaymentProfileProgress(viewModel.isPaymentProfileInProgress());
        setShouldChangePersona(viewModel.shouldChangePersona());
        // shouldEnablePaymentControls returns false, so enabled is true here and all five controls
        // are turned on.
        boolean enabled = !shouldEnablePaymentControls();
        getBinding().profilePaymentView.setEnabled(enabled);
        getBinding().profilePaymentView.setClickable(enabled);
        getBinding().profilePaymentView.setProfilesSwitchable(enabled);
        getBinding().profilePaymentView.setCreditCardsEnabled(enabled);
        getBinding().profilePaymentView.setProfilesEnabled(enabled);
        // Refreshes only when the collapse value differs from the last one applied.
        setShouldPaymentCollapsed(viewModel.canCollapsePaymentView());
    }

    @Override
    public void setViewModel(MutableLiveData<ToolbarViewModel> viewModel) {
        logger.debug("Setting ViewModel for ToolbarViewNew");
        super.setViewModel(viewModel);
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // newState 4 selects status_bar_color; every other state uses colorPrimary.
        setStatusBarColor(newState == 4 ?
                R.color.status_bar_color : R.color.colorPrimary);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // Alpha follows the slide offset directly. The view is GONE at offset 0 or below and
        // VISIBLE above, and visibility is written only when it changes.
        getBinding().inRideView.setAlpha(slideOffset);
        int visibility = slideOffset > 0 ? VISIBLE : GONE;
        if (getBinding().inRideView.getVisibility() != visibility)
            getBinding().inRideView.setVisibility(visibility);
    }

    public void setShouldChangePersona(boolean shouldChangePersona) {
        // false does nothing. true refreshes with animation and a persona switch, hiding the view
        // when getPaymentViewStatus returns anything but 0.
        if (shouldChangePersona) {
            ToolbarViewModel viewModel = getBoundViewModel();
            if (viewModel == null) {
                logger.warning("Skipping persona payment update; ToolbarViewModel is not bound yet");
                return;
            }
            //should always animate changes on persona changes
            refreshPaymentMethods(true,
                    viewModel.getPaymentViewStatus(heartbeatManager.getHeartBeatInfo())
                            != 0,
                    viewModel.canCollapsePaymentView(), true, true);
        }
    }

    public void setShouldPaymentCollapsed(boolean shouldPaymentCollapsed) {
        // The null check comes first, so paymentCollapsed is unboxed only once it is set. Example:
        // true, then true again, so the second call returns early. The refresh never hides the
        // view, always animates and never switches persona, and the value is stored only after it
        // runs.
        if (paymentCollapsed != null && paymentCollapsed == shouldPaymentCollapsed) return;
        refreshPaymentMethods(true,
                false, shouldPaymentCollapsed, true, false);
        paymentCollapsed = shouldPaymentCollapsed;
    }

    public void setPaymentProfileProgress(boolean inProgress) {
        // Toggles progress only when the requested state differs from what the view shows.
        if (inProgress != getProfilePaymentView().isProgressShown()) {
            if (inProgress) getProfilePaymentView().showProgress();
            else getProfilePaymentView().hideProgress();
        }
    }

    public ImageView getCancelProposalButton() {
        return getBinding().cancelProposalButton;
    }

    public ImageView getCloseAddressSuggestionsButton() {
        return getBinding().closeAddressSuggestionsButton;
    }

    private Boolean shouldEnablePaymentControls() {
        return false;
    }

    private void updatePaymentMethods(@Nullable Boolean isAnimationRequired) {
        ToolbarViewModel viewModel = getBoundViewModel();
        if (viewModel == null) {
            logger.warning("Skipping payment methods update; ToolbarViewModel is not bound yet");
            return;
        }

        // The caller's nullable animation flag only reaches the factory, which derives hideView,
        // collapse and profile switching.
        ToolbarPaymentMethodsUpdate update = PaymentMethodsUpdateFactory.create(
                viewModel.getPaymentViewStatus(heartbeatManager.getHeartBeatInfo()),
                viewModel.canCollapsePaymentView(),
                viewModel.shouldChangePersona(),
                isAnimationRequired);

        // The fourth argument is fixed at false, whatever update was built from.
        refreshPaymentMethods(
                true,
                update.getHideView(), update.getCanCollapsePaymentView(),
                false, update.getSwitchProfiles());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logger.debug("onAttachedToWindow");
        // Registration needs a FragmentActivity lifecycle; without one, a warning is logged and
        // nothing is registered.
        FragmentActivity activity = ContextUtils.getFragmentActivity(this);

        if (activity == null) {
            logger.warning("Activity should not be null");
            return;
        }

        // Each attach creates and registers a new observer, which the matching detach removes.
        lifecycleObserver = new ToolbarPaymentObserver(activity, this);
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Lets code in this package supply a view model before the LiveData binding delivers one; null
     * clears it.
     */
    void setPendingViewModel(@Nullable ToolbarViewModel viewModel) {
        pendingViewModel = viewModel;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The activity is looked up again here, and the observer is removed before the base
        // class's own detach handling.
        if (lifecycleObserver != null) {
            FragmentActivity activity = ContextUtils.getFragmentActivity(this);
            if (activity != null) {
                activity.getLifecycle().removeObserver(lifecycleObserver);
            }
        }
        super.onDetachedFromWindow();
    }
}
