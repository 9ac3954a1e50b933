/*
 * Closed set of purchase confirmation outcomes, each holding its logged result string.
 */
package via.rider.analytics.logs.billing

internal sealed class PurchaseConfirmationResult(val analyticsName: String) {

    object Cancel : PurchaseConfirmationResult("cancel")

    object Confirm : PurchaseConfirmationResult("confirm")
}
