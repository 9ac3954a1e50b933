/*
 * Maps where a cancellation started to the lookup that is used to fetch cancel reasons.
 */
package via.rider.features.cancellation.use_case

import via.rider.analytics.logs.cancellation.CancellationSource
import via.rider.analytics.logs.cancellation.NextRides
import via.rider.features.cancellation.CancelReasonType

class CancelReasonResolver {
    fun resolve(
        cancellationSource: CancellationSource,
        bookingSubServiceKey: String?,
    ): CancellationReasonsLookup =
        when (cancellationSource) {
            // Only NextRides counts as a future ride. It keeps the booking's sub-service key,
            // falling back to "default" when that key is null, and asks for the Flexity config to
            // be ensured.
            NextRides -> {
                CancellationReasonsLookup(
                    subServiceKey = bookingSubServiceKey ?: "default",
                    cancelReasonType = CancelReasonType.FutureRide,
                    shouldEnsureFlexityConfig = true,
                )
            }

            else -> {
                // Every other source is treated as a live ride and always uses the "default" key.
                CancellationReasonsLookup(
                    subServiceKey = "default",
                    cancelReasonType = CancelReasonType.LiveRide,
                    shouldEnsureFlexityConfig = false,
                )
            }
        }
}
