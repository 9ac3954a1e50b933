/*
 * Shows alternative line departures in a modal bottom sheet while the view model's visible flag is
 * set. The sheet state is handed to the view model, and hide is called once the rider dismisses
 * the sheet.
 */
package via.rider.features.alternative_lines

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import via.rider.util.TimeFormatter
import warwick.uni.R

/**
 * The lines [viewModel] shows (AlternativeLinesViewModel.showLines), as a modal bottom sheet over
 * the map screen: each line's number, head sign and planned departure. Dismissing the sheet hides
 * it.
 */
@Composable
fun AlternativeLinesSheet(viewModel: AlternativeLinesViewModel) {
    // Nothing is composed while hidden, so the sheet state below is created fresh each time the
    // sheet becomes visible again.
    if (!viewModel.visibleState.value) return
    // Starts expanded, and skipHalfExpanded means a drag goes straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    // Reassigned on every recomposition, so the view model always holds the state of the sheet now
    // on screen.
    viewModel.bottomSheetState = sheetState
    LaunchedEffect(sheetState) {
        // Waits first for the sheet to become visible and then for it to turn invisible. Without
        // dropWhile, a sheet not yet shown would count as dismissed at once.
        snapshotFlow { sheetState.isVisible }.dropWhile { !it }.first { !it }
        viewModel.hide()
    }
    // Each row prefers lineInfo's short name and head sign, falling back to lineName and the
    // trip's headsign. A missing departure time becomes an empty string.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Text(text = stringResource(id = R.string.more_departures), modifier = Modifier.padding(16.dp))
            viewModel.lines.forEach { line ->
                Text(
                    text = stringResource(
                        id = R.string.alternative_line_departure,
                        line.lineInfo?.shortName ?: line.lineName.orEmpty(),
                        line.lineInfo?.headSign ?: line.trip?.headsign.orEmpty(),
                        line.trip?.plannedDepartureTs?.let { TimeFormatter.formatTime(it) }.orEmpty(),
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        },
    ) {}
}
