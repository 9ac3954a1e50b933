package via.rider.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps which proposal flow is in progress, shared by the proposal screens through the proposal
 * entry point (one instance per ProposalMapperModule).
 */
class ProposalFlowsHandler {

    private val _currentFlowId = MutableStateFlow<String?>(null)

    /** The id of the proposal flow in progress, or null when none is. */
    val currentFlowId: StateFlow<String?> = _currentFlowId.asStateFlow()

    fun startFlow(flowId: String) {
        _currentFlowId.value = flowId
    }

    fun endFlow(flowId: String) {
        if (_currentFlowId.value == flowId) _currentFlowId.value = null
    }

    fun reset() {
        _currentFlowId.value = null
    }
}
