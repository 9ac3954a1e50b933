package via.rider.features.passengers_and_luggage.usecase

import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.frontend.entity.rider.PlusOneTypesWrapper
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.PrescheduleRepository

/**
 * Restores the default passengers and luggage selection (the rider alone, no luggage) before the
 * home screen's chip is shown again. With plus-one types on, the account's types are loaded then:
 * they are the master list that the passengers step counts on (PlusOneTypeView).
 */
class RefreshPassengerDefaultsUseCase(
    private val selectionDelegate: PassengerAndLuggageSelectionDelegate,
    private val featureToggleRepository: LocalFeatureToggleRepository,
    private val prescheduleRepository: PrescheduleRepository,
) {

    /**
     * Drops the saved selection so the defaults apply; a failure is returned, not thrown.
     */
    suspend fun refreshDefaults(): Result<Unit> = runCatching {
        selectionDelegate.resetSelection()
        if (featureToggleRepository.isPlusOneTypesEnabled) {
            val types = prescheduleRepository.plusOneTypes()
            ConcessionPlusOneResponseManager.getInstance().masterPlusOneTypesWrapper =
                PlusOneTypesWrapper(types.plusOneTypesPassengers, types.plusOneTypesItems)
        }
    }
}
