package via.rider.features.cancellation.use_case

import via.rider.repository.LocalRiderConfigurationRepository

/** Whether the rider is asked for a reason when cancelling a ride of the sub-service. */
class IsCancellationReasonsEnableUseCase(
    localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {
    private val checker = FlexityCancellationChecker(localRiderConfigurationRepository)

    @JvmOverloads
    fun isEnabled(subServiceKey: String = "default"): Boolean = checker.isEnabled(subServiceKey)
}
