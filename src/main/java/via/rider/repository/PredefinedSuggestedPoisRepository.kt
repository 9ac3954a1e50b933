/*
 * Holds one list of POI search models in a StateFlow that starts empty. A setter replaces the list
 * whole, and collectors receive each new list.
 */
package via.rider.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import via.rider.features.poi.model.POISearchModel

/**
 * Holds the predefined suggested POIs as a state flow.
 */
class PredefinedSuggestedPoisRepository {
    private val _predefinedSuggestedPois =
        MutableStateFlow<List<POISearchModel>>(emptyList())
    /**
     * A read-only view, so only setPredefinedSuggestedPois can change the list.
     */
    val predefinedSuggestedPois: StateFlow<List<POISearchModel>> get() = _predefinedSuggestedPois

    fun setPredefinedSuggestedPois(pois: List<POISearchModel>) {
        // StateFlow skips the emission when the new list equals the current one.
        _predefinedSuggestedPois.value = pois
    }
}
