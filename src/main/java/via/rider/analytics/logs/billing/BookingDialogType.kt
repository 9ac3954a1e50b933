/*
 * Closed set of booking dialog types, each holding the string logged as type.
 */
package via.rider.analytics.logs.billing

internal sealed class BookingDialogType(val analyticsName: String) {

    object BookingBlocker : BookingDialogType("booking_blocker")
}
