package via.rider.features.booking_flow.usecases

import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

/**
 * The improved prebooking flow (booking chips on the home screen, the schedule step in the booking
 * flow) is behind a feature toggle.
 */
class IsImprovedPrebookingFlowEnabledUseCase(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    operator fun invoke(): Boolean = readFeatureToggleUseCase { it.isImprovedPrebookingEnabled }
}
