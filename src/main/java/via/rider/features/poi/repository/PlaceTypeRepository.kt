/*
 * Contract for reading, zoom-filtering, saving and checking the freshness of place-type
 * configurations, both as snapshots and as an observable StateFlow.
 */
package via.rider.features.poi.repository

import kotlinx.coroutines.flow.StateFlow
import via.rider.features.poi.entity.PlaceTypeConfiguration

interface PlaceTypeRepository {
    fun filterByZoom(zoomLevel: Float): List<PlaceTypeConfiguration>
    fun get(): List<PlaceTypeConfiguration>?
    val placeTypesOrEmpty: List<PlaceTypeConfiguration>
    val placeTypesByTypeId: Map<String, PlaceTypeConfiguration>
    fun savePlaceTypes(placeTypeConfigurations: List<PlaceTypeConfiguration>)
    fun isValid(): Boolean
    val placeTypesFlow: StateFlow<List<PlaceTypeConfiguration>>
}
