/*
 * Wraps a subservice flow so that each collector receives only the models emitted while
 * drawerState is false, using a SubServiceFilterCollector built for each collect call.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import via.rider.features.subservices.models.SubServiceModel

internal class SubServiceFilterFlow(
    private val flow: Flow<SubServiceModel>,
    private val viewModel: InteractionsViewModel
) : Flow<SubServiceModel> {
    override suspend fun collect(collector: FlowCollector<SubServiceModel>) {
        flow.collect(SubServiceFilterCollector(collector, viewModel))
    }
}
