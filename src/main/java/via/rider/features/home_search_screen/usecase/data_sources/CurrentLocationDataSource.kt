/*
 * Holds the latest current-location suggestion in a private state flow, initially null.
 */
package via.rider.features.home_search_screen.usecase.data_sources

import kotlinx.coroutines.flow.MutableStateFlow
import via.rider.features.home_search_screen.model.SearchSuggestion

class CurrentLocationDataSource {
    private val currentLocation = MutableStateFlow<SearchSuggestion?>(null)

    suspend fun setCurrentLocation(currentLocation: SearchSuggestion){
        // An equal suggestion is conflated and not re-delivered.
        this.currentLocation.emit(currentLocation)
    }

}
