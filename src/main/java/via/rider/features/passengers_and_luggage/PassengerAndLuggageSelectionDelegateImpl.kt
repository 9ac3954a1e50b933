/*
 * Stores the passengers selection as a Result in a StateFlow and mirrors each change onto the home
 * screen's chip. setSelection and resetSelection both go through publish, so the flow and the chip
 * never get out of step. A reset asks GetPassengersAndLuggageUseCase for fresh defaults, and that
 * result may be a failure.
 */
package via.rider.features.passengers_and_luggage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.AnalyticsEventsTracker
import via.rider.components.components.homescreen_passengers.HomePassengersChipRepository
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.passengers_and_luggage.model.PassengersSelection
import via.rider.features.passengers_and_luggage.usecase.GetPassengersAndLuggageUseCase
import via.rider.repository.LocalFeatureToggleRepository

/**
 * Keeps the selection in memory and mirrors its passenger count on the home screen's chip.
 * Resetting loads the defaults again (a pending deeplink's passenger count included).
 */
class PassengerAndLuggageSelectionDelegateImpl(
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val getPassengersAndLuggageUseCase: GetPassengersAndLuggageUseCase,
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val analyticsLogFactory: AnalyticsEventsTracker,
    private val deeplinkRepository: DeeplinkRepository,
    private val homePassengersChipRepository: HomePassengersChipRepository,
) : PassengerAndLuggageSelectionDelegate {

    /**
     * Null until the first set or reset.
     */
    private val selection = MutableStateFlow<Result<PassengersSelection>?>(null)

    override fun passengersSelection(): StateFlow<Result<PassengersSelection>?> = selection.asStateFlow()

    /**
     * A stored failure reads as no selection.
     */
    override fun getCurrentSelection(): PassengersSelection? = selection.value?.getOrNull()

    override fun setSelection(selection: PassengersSelection) {
        publish(Result.success(selection))
    }

    /**
     * The step is skipped when it is off app-wide or the current selection turns it off; with no
     * selection only the toggle decides.
     */
    override fun shouldSkipExtraPassengersStep(): Boolean =
        !localFeatureToggleRepository.isAddExtraPassengerStepAllowed() ||
            getCurrentSelection()?.allowsExtraPassengersStep() == false

    override fun resetSelection() {
        publish(getPassengersAndLuggageUseCase())
    }

    private fun publish(result: Result<PassengersSelection>) {
        selection.value = result
        // The chip gets the passenger count, which is at least 1 because an empty map still counts
        // the rider, or the same failure.
        homePassengersChipRepository.onPassengerSelectionResult(result.map { it.passengerCount() })
    }
}
