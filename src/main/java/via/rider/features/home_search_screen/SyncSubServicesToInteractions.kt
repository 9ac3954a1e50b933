/*
 * Reads the current sub-services once and hands them to the interactions view model, so later
 * changes reach it only if this is called again.
 */
package via.rider.features.home_search_screen

import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel
import via.rider.features.subservices.SubServicesViewModel

/**
 * Pass the sub-services from [SubServicesViewModel] to [InteractionsViewModel]
 */
internal suspend fun syncSubServicesToInteractions(
    interactionsViewModel: InteractionsViewModel,
    subServicesViewModel: SubServicesViewModel
) {
    interactionsViewModel.updateSubServices(subServicesViewModel.getSubServices())
}
