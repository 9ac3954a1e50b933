/*
 * Keeps a service-area response both in AutoSelectorPolygonsRepository and in an in-memory state
 * flow that starts from the repository's current value. Writes go to the repository first and then
 * to the flow. Reads and validity checks come from the repository, not the flow.
 */
package via.rider.features.service_area.repo.polygons

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import via.rider.features.service_area.repo.AutoSelectorPolygonsRepository
import via.rider.frontend.response.ServiceAreaResponse

class PolygonsStateHolder(
    private val cache: AutoSelectorPolygonsRepository
) {
    private val responseState = MutableStateFlow<ServiceAreaResponse?>(cache.getCurrent())
    private val responseFlow: StateFlow<ServiceAreaResponse?> = responseState

    fun updateResponse(response: ServiceAreaResponse) {

        // Passes the repository's own local cache version back in, so saving a new response leaves
        // the stored version as it is.
        cache.set(response, cache.getLocalCacheVersion())
        responseState.value = response
    }

    fun clear() {
        // cache version is left to its default
        cache.set(null)
        responseState.value = null
    }

    /**
     * Reads the repository, so it can differ from responseState if the repository is written
     * elsewhere.
     */
    fun getResponse(): ServiceAreaResponse? {
        return cache.getCurrent()
    }

    fun isCacheValid(): Boolean = cache.isCacheValid()
}
