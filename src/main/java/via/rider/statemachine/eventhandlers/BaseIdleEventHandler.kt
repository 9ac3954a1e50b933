/*
 * Base for idle-flow event handlers that rebuild an idle state after the rider leaves a flow.
 * resetToState and resetToEditDestination pick a target state class and hand it a payload from
 * buildIdleStatePayload. That payload reuses the core payload of the current state, or of an
 * earlier first-step state in history, or starts fresh with the pickup at the current location.
 * When the caller asks, the payload is wrapped for address editing, and the map and payload are
 * reset. returnToSavedAddressState instead restores an idle state saved under a fixed key, and
 * falls back to resetToState.
 */
package via.rider.statemachine.eventhandlers

import via.rider.RiderRepositoryEntryPoint
import via.rider.features.location.usecase.LocationResolverProvider
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.interfaces.CorePayloadProvider
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.repository.repository.RepositoriesContainer
import via.rider.statemachine.payload.EditIdleAddressStatePayload
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.SetDestinationAfterProposalState
import via.rider.statemachine.states.idle.suggestions.SetOriginAfterProposalState
import via.statemachine.EventHandler
import via.statemachine.State
import via.statemachine.StateMachine

abstract class BaseIdleEventHandler(stateMachine: StateMachine) : EventHandler(stateMachine) {

    lateinit var repositoriesContainer: RepositoriesContainer
        private set
    /**
     * The map view model and map manager are fetched once per handler from the application entry
     * point, and every map call below acts on them.
     */
    private val mapViewModel = RiderRepositoryEntryPoint.fromApplication().mapActivityViewModel
    private val mapInteractor = RiderRepositoryEntryPoint.fromApplication().mainMapManager

    init {
        // Taken from the shared singleton at construction, so subclasses can read managers from it
        // as soon as they exist.
        repositoriesContainer = RepositoriesContainer.getInstance()
    }

    /**
     * Leaving the proposal flow (back, cancel, a refusal's OK): the drop-off is cleared, so the trip
     * is no longer ready and choosing a drop-off, the same one too, asks for the booking flow again.
     */
    fun returnToSavedAddressState(state: State<*>): State<*> {
        mapViewModel.clearDestinationSelection()
        val savedState = stateMachine.popSavedPreviousStateByKey<State<*>>("CLICK_SET_ADDRESS_BEFORE_PROPOSAL_STATE_KEY")
        // Only an IdleState found under this key is rebuilt, with its own payload and
        // setReuseLastState(false). Anything else, including nothing saved, goes to the flow's
        // after-proposal state with an edit-address payload.
        return if (savedState is IdleState<*>) {
            val payload = savedState.payload
            stateMachine.buildState(State.builder(savedState.javaClass).setPayload(payload).setReuseLastState(false))!!
        } else {
            resetToState(state, false, null, false, true)
        }
    }

    private fun resetMapAndPayload(idleStatePayload: IdleStatePayload, resetPassengers: Boolean) {
        val destinationSelection = mapViewModel.destinationSelection
        // Re-enables the current destination selection. With no selection, the null is passed on
        // unchanged.
        mapViewModel.setDestinationSelection(destinationSelection?.copy(isEnabled = true))
        val zoomLevel = 17f
        mapInteractor.setZoomLevel(zoomLevel)
        idleStatePayload.bottomSheetState = 4
        if (resetPassengers) {
            // Passenger data is cleared only when the caller asks, as the rating handlers do after
            // a finished ride.
            repositoriesContainer.concessionPlusOneResponseManager.reset()
        }
    }

    fun getCurrentLocation(): ViaLatLng {
        return LocationResolverProvider.get().resolve()
    }

    protected fun buildIdleStatePayload(
        state: State<*>,
        resetPassengers: Boolean = false,
        shouldResetToEditAddressField: Boolean = false,
        shouldResetPayload: Boolean = true
    ): IdleStatePayload {
        // The payload source is chosen in order. The first choice is the current state's core
        // payload. Next is a state in history of the flow's first-step class: SetDestinationState
        // when destination-first, otherwise SetOriginState. Last is a blank payload, with the
        // pickup moved to the current location.
        val idleStatePayload = if (state.getStatePayload() is CorePayloadProvider) {
            val statePayload = state.getStatePayload() as CorePayloadProvider
            val corePayload = statePayload.corePayload
            IdleStatePayload(corePayload)
        } else {
            val stateClass = if (repositoriesContainer.settingsManager.isDestinationFirstFlow()) {
                SetDestinationState::class.java
            } else SetOriginState::class.java
            val stateInHistory = stateMachine.getStateInHistoryByClassType(stateClass) as IdleState<*>?
            if (stateInHistory != null) {
                val statePayload = stateInHistory.getStatePayload() as CorePayloadProvider
                val corePayload = statePayload.corePayload
                IdleStatePayload(corePayload)
            } else {
                val newPayload = IdleStatePayload()
                mapViewModel.setOrigin(
                    getCurrentLocation(),
                    SearchEntryPoint.ResetPickup,
                    locationType = SuggestionSource.CurrentLocation
                )
                newPayload
            }

        }
        // Wrapping happens before the reset, so resetMapAndPayload sets the bottom sheet state on
        // the object that is actually returned.
        val resultPayload = if (shouldResetToEditAddressField) {
            EditIdleAddressStatePayload(idleStatePayload)
        } else idleStatePayload
        if (shouldResetPayload) {
            resetMapAndPayload(resultPayload, resetPassengers)
        }
        return resultPayload
    }

    protected fun getResetStateClass(): Class<out State<*>> {
        // Destination-first flows return to setting the drop-off after a proposal. All other flows
        // return to setting the pickup.
        return if (repositoriesContainer.settingsManager.isDestinationFirstFlow()) {
            SetDestinationAfterProposalState::class.java
        } else {
            SetOriginAfterProposalState::class.java
        }
    }

    fun resetToEditDestination(state: State<*>, shouldResetToEditDestination: Boolean = false): State<*> {
        // Example: true targets EditDestinationAddressState with an EditIdleAddressStatePayload,
        // while false targets SetDestinationState with a plain IdleStatePayload. Either way,
        // passengers are kept and the map is reset.
        return resetToState(state, false, if (shouldResetToEditDestination) EditDestinationAddressState::class.java else SetDestinationState::class.java, shouldResetToEditDestination, true)
    }

    fun resetToState(
        state: State<*>,
        resetPassengers: Boolean = false,
        customResetState: Class<out State<*>>? = null,
        shouldResetToEditAddressField: Boolean = false,
        shouldResetPayload: Boolean = true
    ): State<*> {
        val paramLastState = state
        val paramResetPassengers = resetPassengers
        val paramEditDestinationState = shouldResetToEditAddressField
        val paramResetPayload = shouldResetPayload
        // A null customResetState falls back to getResetStateClass, so callers can reset without
        // knowing whether the flow is destination-first.
        return buildState(customResetState ?: getResetStateClass(), buildIdleStatePayload(paramLastState, paramResetPassengers, paramEditDestinationState, paramResetPayload), false)
    }

    companion object
}
