package via.rider.features.passengers_and_luggage.usecase

import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate

/**
 * Restores the default passengers and luggage selection (the rider alone, no luggage) before the
 * home screen's chip is shown again.
 */
class RefreshPassengerDefaultsUseCase(
    private val selectionDelegate: PassengerAndLuggageSelectionDelegate,
) {

    /**
     * Drops the saved selection so the defaults apply; a failure is returned, not thrown.
     */
    suspend fun refreshDefaults(): Result<Unit> = runCatching {
        selectionDelegate.resetSelection()
    }
}
