/*
 * Carries the sub-service key, reason type and Flexity flag that CancelReasonResolver picks.
 */
package via.rider.features.cancellation.use_case

import via.rider.features.cancellation.CancelReasonType

data class CancellationReasonsLookup(
    val subServiceKey: String,
    val cancelReasonType: CancelReasonType,
    val shouldEnsureFlexityConfig: Boolean,
)
