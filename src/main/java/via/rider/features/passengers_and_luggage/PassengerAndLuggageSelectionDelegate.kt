package via.rider.features.passengers_and_luggage

import kotlinx.coroutines.flow.StateFlow
import via.rider.features.passengers_and_luggage.model.PassengersSelection

/**
 * Holds the passengers and luggage chosen for the next booking, shared by the home screen's chip
 * and the booking flow.
 */
interface PassengerAndLuggageSelectionDelegate {

    /**
     * The saved selection: null while none is saved, else the result of the last save or load.
     */
    fun passengersSelection(): StateFlow<Result<PassengersSelection>?>

    fun getCurrentSelection(): PassengersSelection?

    fun setSelection(selection: PassengersSelection)

    /**
     * True when the booking flow should not show its extra passengers step.
     */
    fun shouldSkipExtraPassengersStep(): Boolean

    fun resetSelection()
}
