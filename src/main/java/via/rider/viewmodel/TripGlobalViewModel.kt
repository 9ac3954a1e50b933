/*
 * Bridges deeplink processing and trip state changes to the rider UI. processDeeplink runs the
 * dispatch use case in the view model's scope. On failure it resets the repository and queues the
 * error for the UI, while the repository's processing flag is exposed unchanged as a state flow.
 * State changes go to the base class first; an AuthErrorState then becomes a view action, and
 * ProposalDeeplinkErrorState is the only dialog state declared.
 */
package via.rider.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import via.rider.features.deeplinks.model.DeeplinkError
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.deeplinks.usecase.DeeplinkDispatchUseCase
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplinkWrapper
import via.rider.statemachine.states.AuthErrorState
import via.rider.statemachine.states.BaseRiderTripState
import via.rider.statemachine.states.idle.ProposalDeeplinkErrorState
import via.smvvm.ActionEvent
import via.smvvm.DialogEventProvider
import via.statemachine.Event
import via.statemachine.State
import via.statemachine.interfaces.SpecificStateChangeListener

class TripGlobalViewModel(
    application: Application,
    private val deeplinkRepository: DeeplinkRepository,
    private val processDeeplinkUseCase: DeeplinkDispatchUseCase,
) : ViaRiderStateMachineViewModel<BaseRiderTripState<*>>(application), DialogEventProvider {

    private val logger = ViaLogger.getLogger(TripGlobalViewModel::class.java)

    /**
     * Read straight from the repository, so it reflects that repository's processing flag.
     */
    val deeplinkStateFlow: StateFlow<Boolean> = deeplinkRepository.processingStateFlow

    // Channel for deeplink errors
    private val deeplinkChannel = Channel<DeeplinkError>(capacity = Channel.BUFFERED)
    /**
     * receiveAsFlow hands each error to only one collector, and the buffered channel holds errors
     * while no collector is active.
     */
    val deeplinkFlow: Flow<DeeplinkError> = deeplinkChannel.receiveAsFlow()

    /**
     * A null wrapper is passed on to the use case as is.
     */
    fun processDeeplink(proposalDeeplink: ProposalDeeplinkWrapper?) {
        logger.debug("Processing deeplink: $proposalDeeplink")
        viewModelScope.launch {
            // On error the repository is reset before the error is sent; trySend never suspends,
            // and its result is ignored.
            processDeeplinkUseCase.process(
                proposalDeeplink = proposalDeeplink,
                onError = { error ->
                    logger.warning("Deeplink processing error: $error")
                    deeplinkRepository.reset()
                    deeplinkChannel.trySend(error)
                },
                onSuccess = {
                    logger.debug("Deeplink processing completed successfully")
                }
            )
        }
    }

    /**
     * Null here and in getNegativeEventClass means no positive or negative event class is given
     * for any state.
     */
    override fun getPositiveEventClass(fromState: State<*>?): Class<out Event<Any>>? {
        return null
    }

    override fun getNegativeEventClass(fromState: State<*>): Class<out Event<*>>? {
        return null
    }

    override fun getDialogStateClasses(): List<Class<*>> {
        return listOf(
            ProposalDeeplinkErrorState::class.java
        )
    }

    override fun onCleared() {
        super.onCleared()
    }

    override fun onStateChanged(
        newState: State<*>,
        previousState: State<*>?,
        stateChangeType: SpecificStateChangeListener.StateChangeType?
    ) {
        super.onStateChanged(
            newState,
            previousState,
            stateChangeType
        )

        // Only AuthErrorState produces an action, carrying the state's payload under the
        // "no_auth_credentials_action" id.
        when (newState) {

            is AuthErrorState -> postViewAction(ActionEvent("no_auth_credentials_action", newState.payload))

            else -> {
                // do nothing
            }
        }
    }

}
