/*
 * Passes a Boolean downstream only if the view model's drawerState value is false when it arrives,
 * and discards it otherwise.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class InvalidateDrawerFilterNotCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: InteractionsViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (viewModel.drawerState.value.not()) {
            collector.emit(value)
        }
    }
}
