/*
 * Cancellation source named "next_rides", which events report as cancel_source.
 */
package via.rider.analytics.logs.cancellation

object NextRides : CancellationSource("next_rides")
