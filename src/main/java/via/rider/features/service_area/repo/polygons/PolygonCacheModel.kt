/*
 * Pairs a service-area response with a timestamp for caching polygons.
 */
package via.rider.features.service_area.repo.polygons

import via.rider.frontend.response.ServiceAreaResponse

data class PolygonCacheModel(
    val serviceAreaResponse: ServiceAreaResponse,
    val timestamp: Long
)
