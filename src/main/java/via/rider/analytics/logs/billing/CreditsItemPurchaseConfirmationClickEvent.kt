/*
 * Click event for confirming or cancelling a credits purchase; the constructor turns the numeric
 * row index and option id into strings and logs the confirmation result's name.
 */
package via.rider.analytics.logs.billing

import via.analytics.tracker.event.BaseAnalyticsEvent

internal class CreditsItemPurchaseConfirmationClickEvent(
    source: String,
    itemIndex: Int,
    purchaseId: Int,
    purchaseConfirmationResult: PurchaseConfirmationResult
) : BaseAnalyticsEvent(null) {

    override fun getName(): String = "credits_item_purchase_confirmation_click"

    init {
        addParameter("source", source)
        addParameter("item_row_index", itemIndex.toString())
        addParameter("credit_purchase_option_id", purchaseId.toString())
        addParameter("result", purchaseConfirmationResult.analyticsName)
    }
}
