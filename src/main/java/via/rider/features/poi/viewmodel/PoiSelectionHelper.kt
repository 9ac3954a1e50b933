/*
 * Turns a selected point of interest into the trip origin or destination. The entity's coordinates
 * are converted to ViaLatLng and handed to the location selection manager, tagged as coming from
 * the map search screen with a POI source.
 */
package via.rider.features.poi.viewmodel

import via.rider.frontend.entity.location.LatLngConverter
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.repository.entities.PoiEntity
import via.rider.viewmodel.mapactivity.LocationSelectionManager

fun select(
    poiEntity: PoiEntity?,
    isSetOriginState: Boolean,
    originDestinationUserSelectionRepository: LocationSelectionManager
) {
    // Returns without side effects when the entity, its coordinates or the converted value is
    // null.
    val latLng = poiEntity?.latLng ?: return
    val viaLatLng: ViaLatLng = LatLngConverter.toViaLatLng(latLng) ?: return
    if(isSetOriginState){
        originDestinationUserSelectionRepository.setOrigin(
            viaLatLng,
            source = SearchEntryPoint.MapSearchScreen,
            locationType = SuggestionSource.Poi
        )
    } else {
        originDestinationUserSelectionRepository.setDestination(
            viaLatLng,
            source = SearchEntryPoint.MapSearchScreen,
            locationType = SuggestionSource.Poi
        )
    }
}
