/*
 * Publishes each incoming category list to both the category chip holder and the suggestion chip
 * holder. It then drops the selected category if that category is missing from the list.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import via.rider.features.home_search_screen.model.CategoryChipUiModel

internal class SuggestionsCollector(
  private val viewModel: SuggestionsListViewModel
) : FlowCollector<List<CategoryChipUiModel>> {
  override suspend fun emit(value: List<CategoryChipUiModel>) {
    // Both holders receive the same list instance.
    viewModel.mutableCategoryChips.value = value
    viewModel.mutableSuggestionChips.value = value
    val selected = viewModel.selectedCategoryFlow.value
    // Drop the selection once its category is no longer offered.
    if (selected != null && value.none { it.typeId == selected.typeId }) {
      viewModel.clearSelectedCategory()
    }
  }
}
