/*
 * Forwards each Boolean to the wrapped collector only while the view model's
 * shouldInvalidateDrawer check passes at that moment, and drops it otherwise.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class InvalidateDrawerFilterBCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: InteractionsViewModel
) : FlowCollector<Boolean> {
    public override suspend fun emit(it: Boolean) {
        if (viewModel.shouldInvalidateDrawer()) {
            collector.emit(it)
        }
    }
}
