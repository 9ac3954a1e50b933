/*
 * Cancellation source named "wait_for_ride", which events report as cancel_source.
 */
package via.rider.analytics.logs.cancellation

object WaitForRide : CancellationSource("wait_for_ride")
