/*
 * Collects the refresh events and resets search state on each one. The call suspends until that
 * flow completes or the coroutine is cancelled.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.features.home_search_screen.usecase.data_sources.RefreshEventDataSource

internal suspend fun observeRideReset(
  rideResetFlowDataSource: RefreshEventDataSource,
  viewModel: SuggestionsListViewModel
) = rideResetFlowDataSource.observe().collect(RideResetCollector(viewModel))
