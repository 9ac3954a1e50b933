/*
 * Base for custom views that own a ToolbarProfilePaymentView, which subclasses supply through
 * getProfilePaymentView. It keeps the view's profile ribbon and payment controls in step with the
 * current persona. refreshPaymentMethods works out whether the ribbon may appear, whether the
 * persona is corporate, and which name to show. It then either animates the profile name and hands
 * the rest to a callback, or calls showPaymentMethods directly. showPaymentMethods hides,
 * collapses, expands or shows the ribbon. The remaining methods forward visibility, click
 * listeners and enabled state to the same child view.
 */
package via.rider.components.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import via.rider.components.ToolbarProfilePaymentView;
import via.rider.frontend.entity.payment.PaymentMethodDetails;
import via.rider.frontend.entity.person.PersonaInfo;
import via.rider.frontend.entity.person.PersonaType;
import via.rider.infra.logging.ViaLogger;
import via.rider.util.ProfileUtils;
import via.smvvm.BaseCustomView;
import via.smvvm.BaseViewModel;

import warwick.uni.R;

public abstract class ProfilePaymentBaseView<Binding extends ViewDataBinding,
        CustomViewModel extends BaseViewModel>
        extends BaseCustomView<Binding, CustomViewModel> {
    private final static ViaLogger logger = ViaLogger.getLogger(ProfilePaymentBaseView.class);

    public ProfilePaymentBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /***
     * @param isRideFlow true if in the ride flow
     * @param hideView true if should hide the view
     * @param canCollapsePaymentView true collapes the payment component if expanded
     * @param isAnimationRequired true if an animation is required on show ribbon and collapse
     */
    public void refreshPaymentMethods(boolean isRideFlow,
                                      boolean hideView,
                                      boolean canCollapsePaymentView,
                                      boolean isAnimationRequired,
                                      boolean shouldChangesPersona) {

        // If the view should be shown, show it
        Context context = getContext();
        ToolbarProfilePaymentView profilePaymentView = getProfilePaymentView();

        // Decides whether the ribbon may animate in, and in the plain branch of showPaymentMethods
        // whether it is VISIBLE or GONE. The fourth argument is fixed at true whatever the caller
        // passes.
        boolean animateRibbonAppear = ProfileUtils.shouldShowProfilePaymentView(context, profilePaymentView, isRideFlow, true);

        // With no current persona, isCorporate stays false and personaName stays null. The name
        // animation is then skipped and showPaymentMethods gets a null name.
        boolean isCorporate = false;
        String personaName = null;
        PersonaInfo personaInfo = ProfileUtils.getCurrentPersona();
        if (personaInfo != null) {
            isCorporate = personaInfo.getPersonaType() == PersonaType.CORPORATE_BUSINESS;
            if (isCorporate) {
                PaymentMethodDetails paymentMethod =
                        ProfileUtils.getPaymentMethodDetails(personaInfo.getDefaultPaymentMethodId());
                // A corporate name is the card name of the persona's default payment method. A
                // missing method, missing card details or an empty card name falls back to the
                // default_corporate_profile_name string.
                personaName = paymentMethod != null && paymentMethod.getViewableCardDetails() != null ?
                        paymentMethod.getViewableCardDetails().getCCName() : null;
                if (TextUtils.isEmpty(personaName)) {
                    personaName = getResources().getString(R.string.default_corporate_profile_name);
                }
            } else {
                // Non-corporate personas show the label resource held by their PersonaType.
                personaName = getResources().getString(personaInfo.getPersonaType().getTextId());
            }
        }

        logger.debug("RIDER_PROFILE, showPaymentMethods: " +
                "isRideFlow = " + isRideFlow + ", " +
                "hideView = " + hideView + ", " +
                "canCollapsePaymentView = " + canCollapsePaymentView + ", " +
                "isAnimationRequired = " + isAnimationRequired);

        // The rest needs the child view; if the subclass returns null, nothing is changed beyond
        // the log line.
        if (getProfilePaymentView() != null) {
            // A corporate persona can never collapse the payment component, whatever
            // canCollapsePaymentView says.
            getProfilePaymentView().setCanCollapsePaymentComponentIfExpanded(canCollapsePaymentView && !isCorporate);

            // The name animation runs only when there is a name and the caller asked for a persona
            // change. showPaymentMethods is then passed to animateProfileName as a callback
            // instead of being called here.
            if (!TextUtils.isEmpty(personaName) && shouldChangesPersona) {
                // Final copies are needed because the lambda cannot capture personaName or
                // isCorporate, which are reassigned above.
                @Nullable final String finalPersonaName = personaName;
                @NonNull final boolean finalIsCorporate = isCorporate;
                getProfilePaymentView().animateProfileName(finalIsCorporate, finalPersonaName, () ->
                        showPaymentMethodsAfterAnimation(hideView, canCollapsePaymentView,
                                isAnimationRequired, animateRibbonAppear, finalIsCorporate, finalPersonaName));
            } else {
                showPaymentMethods(hideView, canCollapsePaymentView, isAnimationRequired,
                        animateRibbonAppear, isCorporate, personaName);
            }
        }
    }

    private void showPaymentMethodsAfterAnimation(boolean hideView, boolean canCollapsePaymentView, boolean isAnimationRequired, boolean animateRibbonAppear, boolean isCorporate, String personaName) {
        showPaymentMethods(hideView, canCollapsePaymentView, isAnimationRequired, animateRibbonAppear, isCorporate, personaName);
    }

    private void showPaymentMethods(boolean hideView, boolean canCollapsePaymentView, boolean isAnimationRequired, boolean animateRibbonAppear, boolean isCorporate, @Nullable String personaName) {
        // Read before any visibility change below, so it reflects the state left by the previous
        // call.
        boolean wasFirstTimeShown = getProfilePaymentView().isVisible();

        logger.debug("RIDER_PROFILE, showPaymentMethods, wasFirstTimeShown = " + wasFirstTimeShown);

        // hideView overrides every other flag and removes the ribbon from layout.
        if (hideView) {
            getProfilePaymentView().setVisibility(View.GONE);
        } else if (animateRibbonAppear
                && (!wasFirstTimeShown || isAnimationRequired) && !isCorporate) {
            if (canCollapsePaymentView) {
                getProfilePaymentView().collapseProfileView();
            } else {
                getProfilePaymentView().expandProfileView();
            }
        } else {
            // Here visibility follows animateRibbonAppear alone, with no collapse or expand unless
            // there are multiple profiles.
            getProfilePaymentView().setVisibility(animateRibbonAppear ? View.VISIBLE : View.GONE);

            //change corporate view
            if (ProfileUtils.hasMultipleProfiles()) {
                // With multiple profiles, a non-collapsible view is expanded before the corporate
                // profile is shown; a collapsible one keeps its current state.
                if (!canCollapsePaymentView) {
                    getProfilePaymentView().expandProfileView();
                }
                getProfilePaymentView().showCorporateProfile(isCorporate, personaName);
            }
        }
    }

    /**
     * refreshPaymentMethods checks the result for null; the methods below call it directly and
     * need a non-null view.
     */
    public abstract ToolbarProfilePaymentView getProfilePaymentView();

    /**
     * Sets the visibility of the profile payment view
     */
    public void setProfilePaymentViewVisibility(int visibility) {
        getProfilePaymentView().setVisibility(visibility);
    }

    /**
     * Set on click listener for payment method button
     */
    public void setPaymentMethodClickListener(View.OnClickListener onClickListener) {
        getProfilePaymentView().setPaymentMethodClickListener(onClickListener);
    }

    public void setProfileSelectionClickListener(View.OnClickListener onClickListener) {
        getProfilePaymentView().setProfileSelectionClickListener(onClickListener);
    }

    /**
     * One flag drives all five enabled-related settings of the child view, so they change
     * together.
     */
    public void setViewEnabled(boolean enabled) {
        getProfilePaymentView().setEnabled(enabled);
        getProfilePaymentView().setClickable(enabled);
        getProfilePaymentView().setProfilesSwitchable(enabled);
        getProfilePaymentView().setCreditCardsEnabled(enabled);
        getProfilePaymentView().setProfilesEnabled(enabled);
    }
}
