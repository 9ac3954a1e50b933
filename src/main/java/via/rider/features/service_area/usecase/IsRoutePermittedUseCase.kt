package via.rider.features.service_area.usecase

import java.util.function.Consumer
import via.rider.features.polygons.LatLng as GeoPoint
import via.rider.features.polygons.NearestPolygonFinder
import via.rider.features.polygons.PolygonSelector
import via.rider.features.service_area.model.CityServiceArea
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger

// This use case is responsible for verifying whether a route (like between origin and destination) is permitted based on the service areas.
class IsRoutePermittedUseCase(
    private val getCityServiceAreaUseCase: GetCityServiceAreaUseCase,
    private val getOriginPolygonsUseCase: NearestPolygonFinder,
    private val getDestinationPolygonsUseCase: PolygonSelector,
) {

    private suspend fun getCityServiceArea(): CityServiceArea? = getCityServiceAreaUseCase()

    /**
     * Unlike isRoutePermitted, this does not check whether the coordinate is valid. No loaded
     * service area counts as outside.
     */
    suspend fun isInCurrentCity(origin: ViaLatLng): Boolean {
        val cityServiceArea = getCityServiceArea() ?: return false
        val originPolygons = getOriginPolygonsUseCase(GeoPoint(origin.lat, origin.lng), cityServiceArea)
        return originPolygons.isNotEmpty()
    }

    /**
     * Determines whether the given origin coordinate is permitted based on the service area.
     *
     * This function retrieves the allowed pickup zones (origin polygons) for the origin coordinate.
     * If at least one allowed polygon is found, it returns true, indicating the origin is within a permitted zone.
     *
     * @param origin The origin coordinates.
     * @return True if the origin is permitted based on the service area; false otherwise.
     */
    suspend fun isOriginInZone(origin: ViaLatLng): Boolean? {
        // Without a service area the origin is reported as outside the zone.
        val cityServiceArea = getCityServiceArea() ?: return false
        val originGeoPoint = with(cityServiceArea) {
            getOriginPolygonsUseCase(GeoPoint(origin.lat, origin.lng), this)
        }
        return originGeoPoint.isNotEmpty()
    }

    /**
     * Determines whether the route between the given origin and destination is permitted based on the service area.
     *
     * @param origin The origin coordinates.
     * @param destination The destination coordinates.
     * @return True if the route is permitted; false otherwise.
     */
    suspend fun isRoutePermitted(origin: ViaLatLng?, destination: ViaLatLng?): Boolean {
        // Null or invalid coordinates are rejected before the service area is loaded, so no fetch
        // is made for them.
        if (origin?.isValid() != true) return false
        if (destination?.isValid() != true) return false

        val cityServiceArea = getCityServiceArea() ?: return false
        val originPolygons = with(cityServiceArea) {
            getOriginPolygonsUseCase(GeoPoint(origin.lat, origin.lng), this)
        }
        // Destination polygons are chosen relative to the matched origin polygons. With no origin
        // match, no destination can be permitted.
        if (originPolygons.isEmpty()) return false
        val destPolygons = with(cityServiceArea) {
            // The destination is checked against all polygons of the current city, filtered by the
            // origin polygons found above.
            getDestinationPolygonsUseCase(originPolygons, polygons, GeoPoint(destination.lat, destination.lng))
        }
        return destPolygons.isNotEmpty()
    }

    /**
     * Asynchronously checks if the route between the given origin and destination is permitted
     * and returns the result through the provided callback.
     *
     * @param origin The origin coordinates.
     * @param destination The destination coordinates.
     * @param onResponse A callback of type `Consumer<Boolean>` to handle the result of the route check.
     */
    suspend fun isRoutePermittedAsync(
        origin: ViaLatLng?,
        destination: ViaLatLng?,
        onResponse: Consumer<Boolean>,
    ) {
        // The callback runs once, after the suspended check finishes, on the caller's coroutine.
        onResponse.accept(isRoutePermitted(origin, destination))
    }

    companion object {
        private val logger = ViaLogger.getLogger(IsRoutePermittedUseCase::class.java)
    }
}
