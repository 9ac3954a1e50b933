/*
 * Holds the service polygons and an alternate set in memory with a loaded flag; clear resets all
 * three at once.
 */
package via.rider.util

import via.rider.features.service_area.model.ServicePolygon

class ServiceAreaCache {
    var servicePolygons: List<ServicePolygon>? = null
    var alternateServicePolygons: List<ServicePolygon>? = null
    var isLoaded: Boolean = false

    fun clear() {
        servicePolygons = null
        alternateServicePolygons = null
        isLoaded = false
    }
}
