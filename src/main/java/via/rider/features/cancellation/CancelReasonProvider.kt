package via.rider.features.cancellation

import android.content.Context
import via.rider.repository.LocalRiderConfigurationRepository

/**
 * The reasons offered when cancelling: those of the sub-service's Flexity configuration (or the
 * "default" one when the sub-service has none) that apply to the ride type, in configured order.
 * Reasons without text are left out.
 */
class CancelReasonProvider(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {
    @Suppress("UNUSED_PARAMETER")
    fun getCancelReasons(
        context: Context,
        subServiceKey: String,
        cancelReasonType: CancelReasonType,
    ): List<CancelReason> {
        val configurations = localRiderConfigurationRepository.flexityConfigurationsPerSubService
        val configuration = configurations?.get(subServiceKey) ?: configurations?.get(DEFAULT_SUB_SERVICE)
        return configuration?.availableRideCancellationReasons.orEmpty()
            .filter { it.appliesTo(cancelReasonType) }
            .mapNotNull { reason ->
                reason.text?.takeIf { it.isNotBlank() }?.let { CancellationReasonModel(reason.id, it) }
            }
    }

    companion object {
        private const val DEFAULT_SUB_SERVICE = "default"
    }
}
