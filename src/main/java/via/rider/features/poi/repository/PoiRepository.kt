/*
 * Wraps callback-based POI requests in suspend functions and caches the POIs they return by
 * location. Each fetch builds a full-projection request through a factory and sends it. It then
 * suspends until the response listener resumes the continuation with the result, or the error
 * listener resumes it with an exception. A successful response goes through cachePois before it is
 * returned, so getCachedPoi can only find locations that an earlier fetch returned. The map and
 * search requests also carry the selected subservices and the EQUAL match method.
 */
package via.rider.features.poi.repository

import androidx.collection.LruCache
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import via.rider.features.poi.di.PoiDependencies
import via.rider.features.poi.mapper.PoiEntityMapper
import via.rider.features.subservices.usecase.GetSelectedSubServiceOrAllSubServices
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.location.toViaLatLng
import via.rider.frontend.entity.pois.enums.MatchMethod
import via.rider.frontend.entity.pois.enums.POIProjectionType
import via.rider.frontend.request.poi.PoiDetailsRequest
import via.rider.frontend.request.poi.PoiRequest
import via.rider.frontend.response.poi.GetPoiResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.repository.entities.PoiEntity

/**
 * Repository for POI API operations.
 * Fetches POI details and POI lists and caches the returned entities by location.
 */
class PoiRepository(
    private val getSelectedSubServiceOrAllSubServices: GetSelectedSubServiceOrAllSubServices,
) {
    /**
     * In-memory cache for PoiEntity lookups by location, holding up to 100 entries.
     *
     * Filled from every POI response fetched through this repository.
     */
    private val poiCache = LruCache<ViaLatLng, PoiEntity>(100)

    /**
     * Maps each POI object using the place types held by the types repository in PoiDependencies.
     * A null poiObjects list caches nothing. Entities whose latLng does not convert to a ViaLatLng
     * are skipped. A later entity with an equal key replaces the earlier entry, and once there are
     * 100 entries the least recently used one is evicted.
     */
    private fun cachePois(poiResponse: GetPoiResponse) {
        // The mapped list is built in full before any entity is put into the cache.
        poiResponse.poiObjects?.map { poiObject ->
            PoiEntityMapper.map(poiObject, PoiDependencies.get().poiTypesLocalRepository.placeTypesByTypeId)
        }?.forEach { entity ->
            entity.latLng.toViaLatLng()?.let { poiCache.put(it, entity) }
        }
    }

    /**
     * Only a success reaches the also block, because an error resumes with an exception, which
     * skips the caching step.
     */
    suspend fun getPOIDetails(objectUUID: String?, locale: String): GetPoiResponse =
        suspendCoroutine<GetPoiResponse> { cont ->
            val req =
                PoiDetailsRequest.Factory.createPoiDetailsRequest(
                    POIProjectionType.FULL,
                    locale,
                    null,
                    objectUUID,
                    ResponseListener<GetPoiResponse?> { cont.resume(it!!) },
                    ErrorListener { cont.resumeWithException(it) },
                )
            // The request is sent inside the suspend block, after both listeners are attached.
            // Because suspendCoroutine is not cancellable, the caller stays suspended until one
            // listener fires.
            req.send()
        }.also { cachePois(it) }

    /**
     * The subservices are read on every call, so a change of selection applies to the next map
     * fetch.
     */
    suspend fun getPOIsByBounds(
        locale: String,
        minItemsForGeoClustering: Int?,
        boundingBox: String,
        pageSize: Int,
        objectTypeNames: List<String>,
        hubType: String?,
    ): GetPoiResponse =
        suspendCoroutine<GetPoiResponse> { cont ->
            val req =
                PoiRequest.Factory.createPoiRequestForMap(
                    POIProjectionType.FULL,
                    locale,
                    minItemsForGeoClustering,
                    boundingBox,
                    hubType,
                    pageSize,
                    objectTypeNames,
                    getSelectedSubServiceOrAllSubServices.getSubServices(),
                    MatchMethod.EQUAL.toString(),
                    ResponseListener<GetPoiResponse> { cont.resume(it) },
                    ErrorListener { cont.resumeWithException(it) },
                )
            // The returned response is cached just as it is in the other fetches.
            req.send()
        }.also { cachePois(it) }

    /**
     * Paged text search. A null userLocation sends no location, and otherwise the location is sent
     * in its toQuery form.
     */
    suspend fun getPOIsByQuery(
        locale: String,
        pageSize: Int,
        pageNumber: Int,
        query: List<String>,
        userLocation: ViaLatLng?,
        objectTypeNames: List<String> = emptyList(),
    ): GetPoiResponse =
        suspendCoroutine<GetPoiResponse> { cont ->
            val req =
                PoiRequest.Factory.createPoiRequestForSearch(
                    POIProjectionType.FULL,
                    locale,
                    pageSize,
                    pageNumber,
                    query,
                    objectTypeNames,
                    getSelectedSubServiceOrAllSubServices.getSubServices(),
                    MatchMethod.EQUAL.toString(),
                    userLocation?.toQuery(),
                    ResponseListener<GetPoiResponse> { cont.resume(it) },
                    ErrorListener { cont.resumeWithException(it) },
                )
            // Search results fill the same cache as the map results, so later location lookups can
            // find POIs from either source.
            req.send()
        }.also { cachePois(it) }

    /**
     * The search call in the form the search screen uses: the locale goes as its language tag and
     * the selected categories become the object type names.
     */
    suspend fun getPOIsByQuery(
        language: Locale,
        pageSize: Int,
        pageNumber: Int,
        query: List<String>,
        currentUserLocation: ViaLatLng?,
        selectedCategories: List<String> = emptyList(),
    ): GetPoiResponse =
        getPOIsByQuery(
            locale = language.toLanguageTag(),
            pageSize = pageSize,
            pageNumber = pageNumber,
            query = query,
            userLocation = currentUserLocation,
            objectTypeNames = selectedCategories,
        )

    /**
     * Returns a [PoiEntity] from the internal cache for a previously fetched location,
     * or null on a cache miss.
     */
    fun getCachedPoi(latLng: ViaLatLng): PoiEntity? = poiCache[latLng]
}
