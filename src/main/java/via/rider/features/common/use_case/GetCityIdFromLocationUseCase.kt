package via.rider.features.common.use_case

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import via.rider.features.common.repository.CityRepository
import via.rider.features.service_area.repo.polygons.LocalPolygonsRepository
import via.rider.frontend.entity.location.ViaLatLng

/**
 * Use case that determines the city ID for a given location by checking
 * against cached service polygons, falling back to the server if needed.
 *
 * @param localPolygonsRepository Local repository for cached polygon data
 * @param getCityRepository Repository for fetching city info from server
 */
class GetCityIdFromLocationUseCase(
  private val localPolygonsRepository: LocalPolygonsRepository,
  private val getCityRepository: CityRepository
) : suspend (ViaLatLng) -> Long {

  /**
   * Gets the city ID for a given location.
   * First checks cached polygons, then falls back to server request.
   *
   * @param location The location to find the city for
   * @return The city ID of the cached polygon containing the location, otherwise the one returned by the server
   */
  override suspend operator fun invoke(location: ViaLatLng): Long {
    // First, try to find city ID from cached polygons
    val cachedCityId = findCityIdForLocation(location)
    // A match in the cached polygons returns here with no network call. Only a location outside
    // every cached polygon, or a missing cache, reaches the server.
    if (cachedCityId != null) {
      return cachedCityId
    }

    // Fallback: fetch from server
    return getCityRepository.fetchCity(location = location)!!.cityInfo.cityId.toLong()
  }

  /**
   * Finds the city ID for a location by checking which polygon contains it.
   *
   * @param location The location to check
   * @return The city ID if a polygon contains the location, null otherwise
   */
  private fun findCityIdForLocation(location: ViaLatLng): Long? {
    val cachedPolygons = localPolygonsRepository.getCachedPolygons()
    // A null cache or a null polygon list returns null from here. When polygons overlap, the first
    // containing polygon in list order supplies the city ID.
    cachedPolygons?.polygonList?.find { polygon ->
      val mapsLatLng = LatLng(location.lat, location.lng)
      // A polygon with no points maps to an empty list, which containsLocation never matches, so
      // that polygon is skipped.
      val polygonPoints = polygon.latLngList?.map { point ->
        LatLng(point.lat, point.lng)
      } ?: emptyList()
      // geodesic=false treats edges as straight lines on the Mercator projection rather than
      // great-circle arcs.
      PolyUtil.containsLocation(mapsLatLng, polygonPoints, false)
    }?.let { polygon ->
      return polygon.cityId
    }
    return null
  }
}
