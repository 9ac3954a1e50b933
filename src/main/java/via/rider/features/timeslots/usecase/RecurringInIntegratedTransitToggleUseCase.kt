/*
 * Reads the recurring-in-integrated-transit flag by giving the toggle reader an extractor for that
 * field; the named method only delegates to invoke.
 */
package via.rider.features.timeslots.usecase

import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

class RecurringInIntegratedTransitToggleUseCase(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    operator fun invoke() = readFeatureToggleUseCase.invoke(
        extractor = {
            it.enableRecurringInIntegratedTransit
        }
    )

    fun isRecurringInIntegratedTransitEnabled(): Boolean = invoke()
}
