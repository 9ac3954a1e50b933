package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a value on only while the drawer is expanded (drawerState is true); the counterpart of
 * [InvalidateDrawerFilterNotCollector].
 */
internal class InvalidateDrawerFilterACollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: InteractionsViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (viewModel.drawerState.value) {
            collector.emit(value)
        }
    }
}
