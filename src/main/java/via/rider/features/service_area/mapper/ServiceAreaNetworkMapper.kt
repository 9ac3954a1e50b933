package via.rider.features.service_area.mapper

import via.rider.features.service_area.model.ServiceAreaModel
import via.rider.features.service_area.model.ServicePolygon
import via.rider.frontend.response.ServiceAreaResponse

/**
 * Maps the service-area response: the polygon list (or, without one, the plain polygons) becomes
 * the model's polygons, the merged polygons its fallback.
 */
class ServiceAreaNetworkMapper {

    operator fun invoke(): (ServiceAreaResponse) -> ServiceAreaModel = ::map

    fun map(response: ServiceAreaResponse): ServiceAreaModel {
        val polygons = response.polygonList?.takeIf { it.isNotEmpty() } ?: response.servicePolygons.orEmpty()
        return ServiceAreaModel(
            polygons = polygons.map(ServicePolygon::from),
            fallbackPolygons = response.mergedPolygons.orEmpty().map(ServicePolygon::from),
            settings = response.polygonGlobalSettings,
        )
    }
}
