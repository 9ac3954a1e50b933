/*
 * Cancellation source named "trip_details_waiting_for_assignment", used by analytics events.
 */
package via.rider.analytics.logs.cancellation

object TripDetailsWaitingForAssignment : CancellationSource("trip_details_waiting_for_assignment")
