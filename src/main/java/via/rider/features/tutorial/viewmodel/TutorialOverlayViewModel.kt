/*
 * Drives a tutorial overlay that shows one tutorial at a time. A StateFlow holds either Hidden or
 * Showing, and a queue supplies the next tutorial to show. Maps keyed by tutorial id hold that
 * tutorial's jobs and flows. Dismissing the shown tutorial cancels its job, drops its flows, runs
 * its action, emits Hidden and then pulls the next queued tutorial. State is emitted inside
 * viewModelScope coroutines, so the flow's value changes after the public call has returned.
 */
package via.rider.features.tutorial.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.Queue
import via.rider.features.tutorial.model.Tutorial
import via.rider.features.tutorial.model.TutorialAction
import via.rider.features.tutorial.model.TutorialComposableState
import via.rider.features.tutorial.model.TutorialContent
import via.rider.features.tutorial.model.TutorialId
import via.rider.features.tutorial.model.TutorialKeys
import via.rider.features.tutorial.repository.TutorialRepository
import via.rider.infra.logging.ViaLogger

class TutorialOverlayViewModel(private val tutorialRepository: TutorialRepository) : ViewModel() {

    val logger = ViaLogger.getLogger(TutorialOverlayViewModel::class.java)
    /**
     * Starts Hidden with no previous tutorial; later Hidden values carry the tutorial just
     * dismissed.
     */
    val state = MutableStateFlow<TutorialState>(TutorialState.Hidden(null))
    private val tutorialQueue: Queue<Tutorial> = LinkedList()
    private val jobs = mutableMapOf<TutorialId, Job>()
    private val composableFlows =
        mutableMapOf<TutorialId, MutableMap<TutorialComposableKey, MutableStateFlow<TutorialComposableState?>>>()
    private val tutorialFlows = mutableMapOf<TutorialId, MutableStateFlow<TutorialContent?>>()

    private fun checkQueue() {
        logger.verbose("Checking Tutorial Queue")
        // Only one tutorial shows at a time, so queued tutorials wait until a dismissal calls this
        // again.
        if (isTutorialShowing()) {
            debug("Already showing tutorial")
            return
        }

        val tutorial = tutorialQueue.poll()
        if (tutorial == null) {
            debug("No tutorial to show")
            return
        }

        // Runs before Showing is emitted, so collectors only ever see a tutorial after this call.
        tutorial.prepare()
        viewModelScope.launch {
            debug("Emitting Tutorial")
            state.emit(TutorialState.Showing(tutorial))
        }
    }

    private fun applyTutorialAction(state: TutorialState) {
        // A null tutorial, or a tutorial without an action, does nothing.
        val action = state.tutorial?.action ?: return
        when (action) {
            is TutorialAction.Callback -> action.callback()
            is TutorialAction.Route -> tutorialRepository.openRoute(action.route)
        }

    }

    private fun debug(message: String) {
        logger.debug(message)
    }

    private fun isTutorialShowing(): Boolean {
        return state.value is TutorialState.Showing
    }

    private suspend fun onDismissTutorialClick(tutorialId: TutorialId, state: TutorialState) {
        debug("Dismissing Tutorial")
        jobs[tutorialId]?.cancel()
        composableFlows.remove(tutorialId)
        tutorialFlows.remove(tutorialId)
        // The action runs before Hidden is emitted and before the next tutorial is polled.
        applyTutorialAction(state)
        // Must come before checkQueue, because while the state is still Showing, checkQueue
        // returns early and the queue stalls.
        this.state.emit(TutorialState.Hidden(state.tutorial))
        checkQueue()
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    companion object

    fun dismissTutorial(tutorialId: TutorialId) {
        when (val currentState = state.value) {
            is TutorialState.Hidden ->
                debug("Could not dismiss $tutorialId, as currently no tutorials are shown")
            is TutorialState.Showing -> {
                // A dismissal for any other id is only logged, e.g. dismissing B while A is shown
                // leaves A showing.
                if (currentState.tutorial?.id == tutorialId) {
                    viewModelScope.launch {
                        onDismissTutorialClick(tutorialId, currentState)
                    }
                } else {
                    debug("Could not dismiss $tutorialId, as currently ${currentState.tutorial?.id} is shown")
                }
            }
        }
    }

    fun getComposableFlow(
        tutorialId: TutorialId,
        composableKey: TutorialComposableKey,
    ): MutableStateFlow<TutorialComposableState?>?{
        // Returns null when nothing is registered for the id or key, including after a dismissal
        // has removed them.
        return composableFlows[tutorialId]?.get(composableKey)
    }

    fun isTutorialUnseen(tutorialId: TutorialId): Boolean {
        // An id with no mapped key is treated as seen and gives false.
        return TutorialKeys.keys()[tutorialId]?.let {
            !tutorialRepository.isSeen(it)
        } ?: false
    }
}
