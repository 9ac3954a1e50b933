/*
 * Resets the view model's search state each time the observed flow emits and ignores the Unit
 * value.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class RideResetCollector(
  private val viewModel: SuggestionsListViewModel
) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    viewModel.resetSearchState()
  }
}
