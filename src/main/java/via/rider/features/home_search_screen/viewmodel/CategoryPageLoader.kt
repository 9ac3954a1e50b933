/*
 * Starts loading the next page of a selected category. It first publishes a loading state and then
 * hands the work to the view model's page fetch.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import via.rider.features.home_search_screen.model.CategoryChipUiModel
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.features.home_search_screen.model.HomeSearchResult.SuggestionsState

internal suspend fun loadNextCategoryPage(
  outputFlow: MutableStateFlow<HomeSearchResult?>,
  loadedState: SuggestionsState,
  viewModel: SuggestionsListViewModel,
  selectedCategory: CategoryChipUiModel,
  paginationState: CategoryPoiPaginationState
) {
  // The copy keeps the loaded suggestions but sets the loading flag and clears hasMorePages before
  // the fetch begins.
  outputFlow.emit(
    loadedState.copy(isLoadingCategory = true, hasMorePages = false)
  )
  // The untouched loadedState, not the loading copy, is passed on, so the fetch works from the
  // state as it was before this call.
  viewModel.fetchCategoryPage(
    outputFlow = outputFlow,
    category = selectedCategory,
    loadedState = loadedState,
    paginationState = paginationState
  )
}
