/*
 * Sends a typed query to the pickup or dropoff query holder. If the query has text, it first
 * clears any selected category.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.model.AddressType

internal fun applyQueryChange(
  query: String,
  viewModel: SuggestionsListViewModel,
  addressType: AddressType
) {
  // A blank query keeps the category selection.
  if (query.isNotBlank() && viewModel.selectedCategoryFlow.value != null) {
    viewModel.clearSelectedCategory()
  }
  when {
    addressType.isPickup() -> viewModel.pickupQuery.submitQuery(query)
    // Address types that are neither pickup nor dropoff submit nothing.
    addressType.isDropoff() -> viewModel.dropoffQuery.submitQuery(query)
  }
}
