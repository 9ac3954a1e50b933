/*
 * Terminal collector that casts each received value to SubServiceModel, then logs and calls
 * resetDrawer(false) on the view model, so every value that reaches it resets the drawer.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.FlowCollector

import via.rider.features.subservices.models.SubServiceModel

internal class SubServiceChangeCollector<T>(
    private val viewModel: InteractionsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        resetDrawerOnSubServiceChange(value as SubServiceModel)
    }

    suspend fun resetDrawerOnSubServiceChange(model: SubServiceModel) {
        InteractionsViewModel.logger().debug("resetDrawer called from changed subservice")
        viewModel.resetDrawer(false)
    }
}
