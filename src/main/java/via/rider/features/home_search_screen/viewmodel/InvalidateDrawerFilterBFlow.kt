/*
 * Wraps a Boolean flow so that each collection sends upstream values through a new
 * InvalidateDrawerFilterBCollector, keeping only those emitted while shouldInvalidateDrawer holds.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvalidateDrawerFilterBFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: InteractionsViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            InvalidateDrawerFilterBCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
