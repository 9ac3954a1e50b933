/*
 * Reports a chosen subscription option, its list index, and whether this is a first-time
 * subscription.
 */
package via.rider.interfaces;

import via.rider.frontend.entity.purchase.SubscriptionPurchaseOption;

public interface SubscriptionOptionListener {
    void onOptionSelected(SubscriptionPurchaseOption option, Integer optionIndex, boolean isFirstTimeSubscription);
}
