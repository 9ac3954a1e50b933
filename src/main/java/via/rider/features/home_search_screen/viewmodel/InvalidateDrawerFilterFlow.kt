/*
 * Wraps a Boolean flow so that each collect call routes upstream values through a new
 * InvalidateDrawerFilterACollector built around that downstream collector and the view model.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvalidateDrawerFilterFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: InteractionsViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            InvalidateDrawerFilterACollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
