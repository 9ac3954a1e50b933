package via.rider.features.cancellation.use_case

import via.rider.repository.LocalRiderConfigurationRepository

class FlexityCancellationChecker(
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {
    /**
     * Checks if ride cancellation reasons are enabled in the Flexity configuration for the given subServiceKey.
     * If the sub-service has no configuration, the "default" configuration is used.
     * @param subServiceKey The sub-service key to check, defaults to "default"
     */
    @JvmOverloads
    fun isEnabled(subServiceKey: String = "default"): Boolean {
        val configuration = localRiderConfigurationRepository.flexityConfigurationsPerSubService

        // Falls back to "default" only when the key is missing or maps to null. An entry that
        // exists with reasons disabled does not fall back, so it returns false.
        val flexityConfiguration =
            configuration?.get(subServiceKey)
                ?: configuration?.get("default")

        return configuration != null &&
            flexityConfiguration != null &&
            flexityConfiguration.enableRideCancellationReasons
    }
}
