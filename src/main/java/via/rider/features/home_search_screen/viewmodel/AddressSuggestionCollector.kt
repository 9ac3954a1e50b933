/*
 * Passes each non-null search result on to a shared state flow and drops nulls.
 */
package via.rider.features.home_search_screen.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import via.rider.features.home_search_screen.model.HomeSearchResult

internal class AddressSuggestionCollector(
  private val outputFlow: MutableStateFlow<HomeSearchResult?>
) : FlowCollector<HomeSearchResult?> {
  override suspend fun emit(value: HomeSearchResult?) {
    // A null upstream value leaves the last published result in place.
    if (value == null) return
    outputFlow.emit(value)
  }
}
