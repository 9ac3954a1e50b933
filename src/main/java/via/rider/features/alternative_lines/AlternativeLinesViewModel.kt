/*
 * Holds which alternative lines to show and whether their bottom sheet is visible. Compose reads
 * visibleState, showLines fills and opens it, and hide closes it. Both clear bottomSheetState.
 */
package via.rider.features.alternative_lines

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import via.rider.frontend.entity.directions.AlternativeLine

class AlternativeLinesViewModel : ViewModel() {

    private val _visible = mutableStateOf(false)
    val visibleState: State<Boolean> = _visible

    fun showLines(lines: List<AlternativeLine>) {
        // toList copies the list, so later changes to the caller's list don't reach the sheet.
        this.lines = lines.toList()
        // Drops any sheet state from an earlier showing before the sheet opens again.
        this.bottomSheetState = null
        _visible.value = true
    }

    var lines: List<AlternativeLine> = emptyList()
        private set

    var bottomSheetState: ModalBottomSheetState? = null

    fun hide() {
        _visible.value = false
        bottomSheetState = null
    }

}
