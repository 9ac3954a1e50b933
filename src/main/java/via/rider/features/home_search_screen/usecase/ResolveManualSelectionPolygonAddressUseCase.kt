package via.rider.features.home_search_screen.usecase

import via.rider.features.polygons.GeoPoint
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCase
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressEntity
import via.rider.model.SuggestionSource

/**
 * A point inside a manual-selection polygon takes that polygon's label as its address.
 */
class ResolveManualSelectionPolygonAddressUseCase(
    private val getPolygonByLocationUseCase: GetPolygonByLocationUseCase,
) {

    /**
     * Null when the point lies in no manual-selection polygon or the polygon has no label.
     */
    fun resolve(latLng: ViaLatLng): ResolvedAddress? {
        val polygon = getPolygonByLocationUseCase(GeoPoint(latLng.lat, latLng.lng), includeManualSelection = true)
            ?.takeIf { it.isManualWhitelistSelection }
            ?: return null
        val label = polygon.label?.takeIf { it.isNotBlank() } ?: return null
        return ResolvedAddress(
            latLng = latLng,
            address = AddressEntity(label, label, label),
            source = SuggestionSource.ManualSelection,
        )
    }
}
