/*
 * Decides whether the main-flow progress loader is shown and hands each result to
 * setProgressVisibilityCallback. The state machine's states are first turned into a View
 * visibility value. That value is then combined with four other sources: manual-selection polygon
 * loading, payment confirmation in progress, sub-service loader visibility and deep link
 * processing. If any of those four asks for the loader, it is shown; otherwise the state-derived
 * visibility is used.
 */
package via.rider.features.proposal.delegates

import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.interfaces.RefreshEmailVerificationStateInterface
import via.rider.statemachine.states.proposal.preschedule.RequestingTimeslotsMethodsState
import via.rider.util.coroutines.LifecycleTask
import via.statemachine.State

class MainFlowLegacyLoaderDelegate(
    private val isManualSelectionPolygonLoading: StateFlow<Boolean>,
    private val confirmPaymentInProgressFlow: StateFlow<Boolean>,
    stateMachineFlow: Flow<State<*>>,
    private val subserviceLoaderVisibilityFlow: Flow<Int>,
    private val processingDeeplinkFlow: Flow<Boolean>,
    private val setProgressVisibilityCallback: (Int) -> Unit,
) : LifecycleTask {
    private val logger = ViaLogger.getLogger(MainFlowLegacyLoaderDelegate::class.java)

    /**
     * Timeslot requests and email-verification refresh states show the loader, idle states pass on
     * their own map-marker animation visibility, and every other state hides it; the first
     * matching branch wins if a state fits several types.
     */
    private val stateLoaderVisibilityFlow: Flow<Int> = stateMachineFlow.map { state: State<*> ->
        when (state) {
            is RequestingTimeslotsMethodsState -> View.VISIBLE
            is IdleState -> state.mapMarkerProgressAnimationVisibility
            is RefreshEmailVerificationStateInterface<*> -> View.VISIBLE
            else -> View.GONE
        }
    }

    override suspend fun execute(scope: CoroutineScope) {
        // Collection runs in a child coroutine of scope, so execute returns right after launching
        // it instead of suspending for the collection's lifetime.
        scope.launch {
            // combine emits nothing until each of the five flows has produced a value, then
            // recomputes on every new value from any of them.
            combine(
                isManualSelectionPolygonLoading,
                confirmPaymentInProgressFlow,
                stateLoaderVisibilityFlow,
                subserviceLoaderVisibilityFlow,
                processingDeeplinkFlow,
            ) { isMspLoading, confirmPaymentInProgress, stateLoaderVisibility, subServiceLoaderVisibility, isProcessingDeeplink ->
                logger.debug(
                    "MainFlowLegacyLoaderDelegate: isMspLoading: $isMspLoading, confirmPaymentInProgress: $confirmPaymentInProgress, stateLoaderVisibility: $stateLoaderVisibility, subServiceLoaderVisibility: $subServiceLoaderVisibility, isProcessingDeeplink: $isProcessingDeeplink"
                )

                // Example: in an unrelated state (GONE) with confirmPaymentInProgress true, the
                // result is VISIBLE; with all four overrides off, an IdleState's own value passes
                // through unchanged.
                val progressVisibility =
                    if (isMspLoading || confirmPaymentInProgress || subServiceLoaderVisibility == View.VISIBLE || isProcessingDeeplink) {
                        View.VISIBLE
                    } else {
                        stateLoaderVisibility
                    }

                setProgressVisibilityCallback(progressVisibility)
            }.collect()
        }
    }

    override val state: Lifecycle.State = Lifecycle.State.STARTED
}
