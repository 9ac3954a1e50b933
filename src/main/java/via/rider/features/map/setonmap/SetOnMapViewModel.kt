package via.rider.features.map.setonmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import via.rider.infra.logging.ViaLogger
import via.rider.model.AddressType
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.activity.ClickActivityBackButtonEvent
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import via.rider.viewmodel.mapactivity.LocationSelectionManager
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import via.statemachine.Event
import via.statemachine.State

/**
 * ViewModel that manages the "set on map" mode in the rider app.
 *
 * When this ViewModel starts, it observes the state machine to track when the rider enters the
 * set-on-map mode for either the pickup or dropoff location. If rider cancel the selection, it rolls back to
 * the previous location selection.
 */
class SetOnMapViewModel(
    private val stateMachine: TripStateMachine,
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
) : ViewModel() {
    /**
     *  Stores the location selection of the start set on map state, (previous selection)
     */
    private var pendingSelection: Pair<AddressType, OriginSelection?>? = null

    init {
        rollBackPreviousLocationOnSetOnMapCancel()
    }

    /**
     * Returns true if the event/state pair represents a back press from the edit address screen
     */
    private fun isBackFromAddressEdit(
        event: Event<*>,
        state: State<Any>,
    ): Boolean =
        event is ClickActivityBackButtonEvent &&
            (state is EditOriginAddressState || state is EditDestinationAddressState)

    /**
     * Returns true if there is a pending selection to roll back to
     */
    private fun isPendingSelectionSet(): Boolean = pendingSelection != null

    /**
     * Observes the [TripStateMachine.stateFlow] flow and reacts whenever a "set on map"
     * state begins (either [SetOnMapOriginState] or [SetOnMapDestinationState]).
     * Calls [onStart] with the corresponding [AddressType] and the current [OriginSelection],
     * unless that selection is temporary.
     */
    private suspend fun observeLocationOnSetOnMapStart(
        onStart: (Pair<AddressType, OriginSelection?>) -> Unit,
    ) {
        // Each entry into a set-on-map state overwrites the pending selection, so the most recent
        // entry wins.
        stateMachine.stateFlow().collect { state ->
            val type =
                when (state) {
                    is SetOnMapOriginState -> AddressType.PICKUP to originDestinationUserSelectionRepository.originSelection
                    is SetOnMapDestinationState -> AddressType.DROPOFF to originDestinationUserSelectionRepository.destinationSelection
                    else -> null
                }
            // A null selection still passes this check, so rolling back can restore "no
            // selection". A temporary selection is skipped, which keeps the earlier pending
            // selection as the rollback target.
            if (type != null && type.second?.isTemporary() != true) {
                onStart(type)
            }
        }
    }

    /**
     * Observes [TripStateMachine.transitionFlow] and invokes [onSetOnMapCancel]
     * when a selection is pending and the user presses back from an address edit state.
     */
    private suspend fun observeOnSetOnMapCancel(
        onSetOnMapCancel: () -> Unit,
    ) {
        // Only a back press from an edit-address state counts as cancel. Without a pending
        // selection, that back press is ignored.
        stateMachine
            .transitionFlow()
            .filter { (event, state) -> isPendingSelectionSet() && isBackFromAddressEdit(event, state) }
            .collect { onSetOnMapCancel() }
    }

    /**
     * Launches two parallel coroutines:
     * 1. Records the current origin/destination selection when the set on map start state entered.
     * 2. Invokes the [rollBackPreviousLocation] when the set on map is canceled by the user.
     */
    private fun rollBackPreviousLocationOnSetOnMapCancel() {
        // Both collectors run in viewModelScope, so they stop when the ViewModel is cleared. They
        // share pendingSelection, and its only link between them is that field.
        viewModelScope.launch {
            observeLocationOnSetOnMapStart { selection ->
                pendingSelection = selection
            }
        }
        viewModelScope.launch {
            observeOnSetOnMapCancel {
                // This must run before pendingSelection is cleared, because
                // rollBackPreviousLocation reads it.
                rollBackPreviousLocation()
                // Clearing this makes later back presses fail the filter, so each set-on-map entry
                // is rolled back at most once.
                pendingSelection = null
            }
        }
    }

    /**
     * Restores the previously saved selection to avoid no selected location when the set on map
     * state canceled.
     */
    private fun rollBackPreviousLocation() {
        pendingSelection?.let { (type, originSelection) ->
            LOGGER.info("set on map canceled. roll back to previous $type")
            // Other address types leave both selections unchanged.
            when (type) {
                AddressType.PICKUP -> {
                    originDestinationUserSelectionRepository.setOriginSelection(originSelection)
                }
                // The destination is restored with the same OriginSelection value type used for
                // the origin.
                AddressType.DROPOFF -> {
                    originDestinationUserSelectionRepository.setDestinationSelection(originSelection)
                }
                else -> {}
            }
        }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(SetOnMapViewModel::class.java)
    }
}
