package via.rider.features.home_search_screen.usecase

import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

/**
 * Whether the home screen fits the service zone and places the origin on launch.
 */
class IsServiceZoneHomeScreenOptimizationEnabledUseCase(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    fun isEnabled(): Boolean = readFeatureToggleUseCase { it.isServiceZoneHomeScreenOptimizationEnabled }

    operator fun invoke(): Boolean = isEnabled()
}
