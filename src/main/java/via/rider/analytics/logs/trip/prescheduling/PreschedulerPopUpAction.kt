/*
 * Each value is the string sent as a pop-up event's action.
 */
package via.rider.analytics.logs.trip.prescheduling

enum class PreschedulerPopUpAction(val value: String) {
    Back("back"),
    DepartNow("depart_now"),
    DepartLater("depart_later")
}
