/*
 * Forwards each subservice model downstream only while the view model's drawerState is false,
 * reading that state again for every emission.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.FlowCollector

import via.rider.features.subservices.models.SubServiceModel

internal class SubServiceFilterCollector(
    private val collector: FlowCollector<SubServiceModel>,
    private val viewModel: InteractionsViewModel
) : FlowCollector<SubServiceModel> {
    override suspend fun emit(value: SubServiceModel) {
        if (viewModel.drawerState.value.not()) {
            collector.emit(value)
        }
    }
}
