package via.rider.features.fixed_route_realtime.domain

import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

/**
 * Whether live fixed-route tracking (real-time vehicles and ETAs on fixed-route legs) is on.
 */
class IsLiveFixedRouteEnabledUseCase(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    fun isEnabled(): Boolean = readFeatureToggleUseCase { it.isLiveFixedRouteEnabled }

    operator fun invoke(): Boolean = isEnabled()
}
