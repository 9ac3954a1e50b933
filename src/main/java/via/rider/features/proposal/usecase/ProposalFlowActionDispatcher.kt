package via.rider.features.proposal.usecase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Carries actions on the proposal flow (such as "RESET_TO_INITIAL") from screens outside it to
 * the proposal screen, which collects [actions].
 */
object ProposalFlowActionDispatcher {

    const val RESET_TO_INITIAL = "RESET_TO_INITIAL"

    private val mutableActions = MutableSharedFlow<String>(extraBufferCapacity = 8)

    val actions: SharedFlow<String> = mutableActions.asSharedFlow()

    /**
     * Returns false when the action could not be buffered.
     */
    @JvmStatic
    fun dispatch(action: String): Boolean = mutableActions.tryEmit(action)
}
