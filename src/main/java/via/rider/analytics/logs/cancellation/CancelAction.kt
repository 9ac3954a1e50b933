/*
 * Cancel actions, each mapped to the lowercase value logged as cancel_action.
 */
package via.rider.analytics.logs.cancellation

enum class CancelAction(val analyticsValue: String) {
    CANCEL_RIDE("cancel_ride"),
    CANCEL_TRIP("cancel_trip")
}
