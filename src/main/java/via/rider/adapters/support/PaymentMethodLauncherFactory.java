package via.rider.adapters.support;

import via.rider.frontend.entity.support.SupportAction;

/**
 * Holds the click callback of the contact support options list.
 */
public final class PaymentMethodLauncherFactory {

    private PaymentMethodLauncherFactory() {
    }

    /**
     * Called with the support action whose row was tapped.
     */
    public interface OnActionClickListener {
        void onActionClick(SupportAction action);
    }
}
