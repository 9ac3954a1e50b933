/*
 * Cancellation source whose name, "im_late_options_impression", is reported as cancel_source.
 */
package via.rider.analytics.logs.cancellation

object ImLateOptions : CancellationSource("im_late_options_impression")
