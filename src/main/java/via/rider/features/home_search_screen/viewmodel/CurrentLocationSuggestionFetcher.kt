/*
 * Asks the current-location use case for a suggestion, built from the user's position and the
 * selected origin if there is one.
 */
package via.rider.features.home_search_screen.viewmodel

import com.google.android.gms.maps.model.LatLng
import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.frontend.entity.location.ViaLatLng

internal suspend fun fetchCurrentLocationSuggestion(
  userLocation: ViaLatLng?,
  viewModel: SuggestionsListViewModel,
  originSelectedLatLng: LatLng?
): SearchSuggestion? {
  // With no user location the use case is never called.
  if (userLocation == null) return null
  // The Google LatLng origin is converted to ViaLatLng, and it stays null when no origin is
  // selected.
  return viewModel.currentLocationUseCaseProvider.get()
    .execute(
      userLocation = userLocation,
      originLatLng = originSelectedLatLng?.let { ViaLatLng.fromGoogle(it) }
    )
}
