package via.rider.features.service_area.mapper

import via.rider.features.polygons.LatLng
import via.rider.features.polygons.Polygon
import via.rider.features.polygons.PolygonBlockerRules
import via.rider.features.service_area.model.ServiceAreaModel

/**
 * Turns the service area into the polygons the route checks work on, grouped by city id. Each
 * polygon carries its blocker rules from the global settings; polygons with fewer than three
 * points are left out.
 */
class PolygonsFromServiceAreaMapper {

    operator fun invoke(serviceArea: ServiceAreaModel): Map<Long, List<Polygon>> {
        val permissions = serviceArea.settings?.polygonPermissionsMap.orEmpty()
        return serviceArea.polygons
            .filter { it.latLngList.size >= 3 }
            .groupBy({ it.cityId }) { servicePolygon ->
                val rules = permissions[servicePolygon.id]?.let { permission ->
                    PolygonBlockerRules(
                        allowedDestinationPolygonIds = permission.allowedPolygonIds.orEmpty().toSet(),
                        excludedDestinationPolygonIds = permission.excludedPolygonIds.orEmpty().toSet(),
                        excludedOriginPolygonIds = permission.excludedOriginPolygonIds.orEmpty().toSet(),
                    )
                }
                Polygon(
                    id = servicePolygon.id,
                    vertices = servicePolygon.latLngList.map { LatLng(it.latitude, it.longitude) },
                    polygonBlockerRules = rules,
                )
            }
    }
}
