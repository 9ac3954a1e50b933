/*
 * Reports whether the upcoming-rides banner is enabled by reading one feature toggle.
 */
package via.rider.features.upcomingrides.usecase

import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

class UpcomingRidesBannerToggle(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase
) {
    fun isBannerEnabled(): Boolean = readFeatureToggleUseCase {
        it.upcomingRidesBannerEnabled
    }
}
