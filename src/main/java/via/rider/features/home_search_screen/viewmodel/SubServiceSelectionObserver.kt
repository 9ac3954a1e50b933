/*
 * Runs the subservice pipeline: selections emitted while drawerState is false pass, consecutive
 * equal models are dropped, and each change that remains resets the drawer.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

import via.rider.features.subservices.models.SubServiceModel

/** Observes subservice changes and resets the drawer when needed. */
internal class SubServiceSelectionObserver(
    private val selectedSubServiceFlow: Flow<SubServiceModel>,
    private val viewModel: InteractionsViewModel
) {
    /**
     * Deduplication runs after the drawer filter, so the sequence A, then B while drawerState is
     * true, then A again resets the drawer only once.
     */
    suspend operator fun invoke() {
        (
            SubServiceFilterFlow(
                flow = selectedSubServiceFlow.filterNotNull(),
                viewModel = viewModel
            )
        ).distinctUntilChanged().collect(SubServiceChangeCollector(viewModel))
    }
}
