/*
 * A data class filled from the network response through from. Every field past the coordinate list
 * has a default, so it can also be built with only the id, label, city and points.
 */
package via.rider.features.service_area.model

import com.google.android.gms.maps.model.LatLng
import via.rider.frontend.entity.location.ServicePolygonResponse

/**
 * One polygon of the service area, as the app shows and checks it.
 */
data class ServicePolygon(
    val id: Int,
    val label: String?,
    val cityId: Long,
    val latLngList: List<LatLng>,
    val isManualWhitelistSelection: Boolean = false,
    val showWalkingMap: Boolean = false,
    val isAirport: Boolean = false,
    val isOverlay: Boolean = false,
    val style: String? = null,
    val subServices: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun from(response: ServicePolygonResponse): ServicePolygon = ServicePolygon(
            id = response.id,
            label = response.label,
            cityId = response.cityId,
            latLngList = response.googleTypLatLngList.orEmpty(),
            isManualWhitelistSelection = response.isManualWhitelistSelection,
            showWalkingMap = response.showWalkingMap(),
            isAirport = response.isAirport,
            isOverlay = response.isOverlay,
            style = response.style,
            subServices = response.subServices.orEmpty(),
        )
    }
}
