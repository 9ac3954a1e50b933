/*
 * Wraps PolygonsCacheDataSource so callers work with ServiceAreaResponse instead of the stored
 * cache model. Saves stamp the current time and the data source's cache version. Reads and the
 * flow unwrap the response, and hasFreshCache checks the age of the saved timestamp.
 */
package via.rider.features.service_area.repo.polygons

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import via.rider.frontend.response.ServiceAreaResponse
import via.rider.infra.logging.ViaLogger

class LocalPolygonsRepository(
    private val dataSource: PolygonsCacheDataSource
) {
    private val logger = ViaLogger.getLogger(LocalPolygonsRepository::class.java)

    /**
     * Built once. A null cache entry maps to a null response instead of being filtered out.
     */
    private val polygonsFlow =
        dataSource.responseFlow
            .map { it?.serviceAreaResponse }


    fun getCachedPolygons(): ServiceAreaResponse? =
        dataSource.getResponse()?.serviceAreaResponse

    fun getPolygonsFlow(): Flow<ServiceAreaResponse?> =
        polygonsFlow


    fun savePolygons(response: ServiceAreaResponse, subservice: String?) {
        dataSource.putResponse(
            subservice,
            PolygonCacheModel(
                response,
                System.currentTimeMillis()
            ),
            dataSource.getCacheVersion()
        )
    }

    fun clearCache() {
        dataSource.clearAll()
    }

    fun hasFreshCache(): Boolean {
        // Any exception while reading is logged and treated the same as an empty cache, returning
        // false.
        return try {
            val dataSourceResponse = dataSource.getResponse() ?: return false
            val timestamp = dataSourceResponse.timestamp
            // Cached polygons are considered fresh for 24 hours
            (System.currentTimeMillis() - timestamp) <= 86_400_000L
        } catch (e: Exception) {
            logger.error("dataSource.get() is missing, " + e.message)
            false
        }
    }

    companion object
}
