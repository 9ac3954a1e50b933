package via.rider.features.msp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import via.rider.features.msp.entities.MspListItem
import via.rider.features.msp.entities.MspListOptionsState

/**
 * Holds the map screen's manual-selection (MSP) list: null while no list is shown. The drawer
 * adapter opens the MSP drawer on any non-null state and hides the drawer while it is loading.
 */
class MspSelectionViewModel : ViewModel() {

    private val mutableMspListSelectionState = MutableStateFlow<MspListOptionsState?>(null)
    val mspListSelectionState: StateFlow<MspListOptionsState?> = mutableMspListSelectionState.asStateFlow()

    private val mutableSelectedItem = MutableStateFlow<MspListItem?>(null)
    val selectedItem: StateFlow<MspListItem?> = mutableSelectedItem.asStateFlow()

    private var loadJob: Job? = null

    /** Follows the given list states (e.g. of LoadManualSelectionPolygonListStateUseCase) until cleared. */
    fun observe(states: Flow<MspListOptionsState?>) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            states.collect { mutableMspListSelectionState.value = it }
        }
    }

    fun onItemSelected(item: MspListItem) {
        mutableSelectedItem.value = item
        clear()
    }

    fun clear() {
        loadJob?.cancel()
        loadJob = null
        mutableMspListSelectionState.value = null
    }
}
