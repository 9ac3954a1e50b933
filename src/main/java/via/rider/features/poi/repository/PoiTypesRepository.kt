package via.rider.features.poi.repository

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.common.filterSuccesses
import via.rider.common.logFailures
import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.features.poi.mapper.PoiGeoTypesMapper
import via.rider.frontend.request.poi.PoiTypesRequest
import via.rider.frontend.response.poi.GetPoiTypesResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * Repository for POI type configurations.
 * Fetches place types from the API and maps them.
 */
class PoiTypesRepository(
    private val poiGeoTypesMapper: PoiGeoTypesMapper,
) {
    /**
     * Maps each geo object type on its own. A type whose mapping throws is logged and dropped, so
     * one bad entry does not fail the whole list. A null geoObjectTypes gives an empty list, as
     * does a list where every mapping fails.
     */
    fun mapTypes(response: GetPoiTypesResponse): List<PlaceTypeConfiguration> =
        response.geoObjectTypes
            ?.map { geoObjectType ->
                runCatching { poiGeoTypesMapper.mapType(geoObjectType) }
            }?.logFailures()
            ?.filterSuccesses() ?: emptyList()

    /**
     * Fetches POI type configurations from the API for the given subservice type.
     *
     * @param subServiceType The subservice type, or `null`.
     * @return A list of [PlaceTypeConfiguration] for the given subservice type.
     */
    suspend fun fetchTypes(subServiceType: String?): List<PlaceTypeConfiguration> =
        suspendCancellableCoroutine { cont ->
            PoiTypesRequest.Factory
                .createPoiTypesRequest(
                    subServiceType,
                    ResponseListener<GetPoiTypesResponse?> { cont.resume(mapTypes(it!!)) },
                    ErrorListener { cont.resumeWithException(it) },
                ).send()
        }
}
