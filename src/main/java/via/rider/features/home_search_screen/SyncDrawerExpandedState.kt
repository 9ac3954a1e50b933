/*
 * Copies the given expanded flag into the interactions view model as is, without comparing it to
 * any stored value.
 */
package via.rider.features.home_search_screen

import via.rider.features.home_search_screen.viewmodel.InteractionsViewModel

/**
 * Update the drawer expanded state in [InteractionsViewModel]
 */
internal suspend fun syncDrawerExpandedState(
    interactionsViewModel: InteractionsViewModel,
    isDrawerExpanded: Boolean
) {
    interactionsViewModel.setDrawerExpanded(isDrawerExpanded)
}
