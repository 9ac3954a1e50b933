/*
 * Switches between the pickup and dropoff suggestion flows, following the latest address type.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.model.AddressType

@OptIn(ExperimentalCoroutinesApi::class)
internal fun addressTypeSearchFlow(
  addressTypes: Flow<AddressType>,
  viewModel: SuggestionsListViewModel
): Flow<HomeSearchResult?> {
  // flatMapLatest cancels collection of the previous suggestion flow when a new address type
  // arrives, so only the current side's results pass through.
  return addressTypes.flatMapLatest { addressType ->
    when {
      // Any type that is not pickup falls to the dropoff flow.
      addressType.isPickup() -> viewModel.pickupSuggestionsFlow
      else -> viewModel.dropoffSuggestionsFlow
    }
  }
}
