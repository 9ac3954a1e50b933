/*
 * Maps each search state to the coordinates of the pickup or dropoff suggestion. The side is fixed
 * by the address type given at construction.
 */
package via.rider.features.home_search_screen.viewmodel

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import via.rider.features.home_search_screen.model.SearchState
import via.rider.model.AddressType

internal class SearchStateLatLngFlow(
  private val source: Flow<SearchState>,
  private val addressType: AddressType
) : Flow<LatLng?> {
  override suspend fun collect(collector: FlowCollector<LatLng?>) {
    // One LatLng is emitted for each source state, null when that side has no suggestion, and
    // repeated values are not filtered.
    source.collect { state ->
      val latLng = when (addressType) {
        AddressType.PICKUP -> state.pickupSuggestion?.latLng
        AddressType.DROPOFF -> state.dropoffSuggestion?.latLng
        else -> null
      }
      collector.emit(latLng)
    }
  }
}
