/*
 * Keeps one polygon cache storage per sub-service key in a concurrent map, creating each on first
 * need, and tracks the storage for the selected sub-service in a state flow. Collecting
 * responseFlow switches that current storage whenever the selected sub-service changes and relays
 * its non-null values. Reads and set use the current storage, while putResponse writes to a named
 * sub-service.
 */
package via.rider.features.service_area.repo.polygons

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.splash.usecase.cache.CacheWriter
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.frontend.entity.rider.services.AccountSubServiceEntity

class PolygonsCacheDataSource (
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val subserviceRepository: SubServiceRepository,
    private val accountManager: AccountDataManager,
) : CacheWriter<PolygonCacheModel> {
    private val scope = CoroutineScope(Dispatchers.IO)

    private val caches: MutableMap<String, PolygonCacheStorage> = ConcurrentHashMap()
    /**
     * Null until a storage is chosen, either by the second init coroutine or by collecting
     * responseFlow; while null, set does nothing, getResponse returns null and getCacheVersion
     * returns 0.
     */
    private val currentCache = MutableStateFlow<PolygonCacheStorage?>(null)

    init {
        // Prepare a cache for every active sub-service of the account
        scope.launch {
            accountManager.getDataFlow()
                .mapNotNull { it.value?.activeSubServices }
                .distinctUntilChanged()
                .collect(SubServiceCollector())
        }
        scope.launch {
            // Reads and fills the same map entry as responseFlow, so both paths share one storage
            // per sub-service; nothing happens if no sub-service is selected yet.
            subserviceRepository.currentSubService?.let { subService ->
                currentCache.value = caches[subService]
                    ?: PolygonCacheStorage(sharedPreferences, gson, subService)
                        .also { caches[subService] = it }
            }
        }
    }

    // Follows the cache of the selected sub-service and makes it the current one
    @OptIn(ExperimentalCoroutinesApi::class)
    val responseFlow: Flow<PolygonCacheModel> = subserviceRepository.subServiceFlow
        .map { subService ->
            val key = subService ?: "empty_subservice"
            // A null sub-service maps to "empty_subservice", so it still gets its own storage.
            caches[key] ?: PolygonCacheStorage(sharedPreferences, gson, key)
                .also { caches[key] = it }
        }
        .flatMapLatest { cache  ->
            currentCache.value = cache
            // flatMapLatest drops the previous storage's flow, so only the newly selected
            // sub-service's values are emitted.
            cache.cacheFlow
        }
        .filterNotNull()

    private inner class SubServiceCollector : FlowCollector<List<AccountSubServiceEntity?>> {
        override suspend fun emit(value: List<AccountSubServiceEntity?>) {
            value.mapNotNull { it?.type}
                .forEach { cacheKey ->
                    caches.putIfAbsent(cacheKey, PolygonCacheStorage(sharedPreferences, gson, cacheKey))
                }
        }
    }

    override fun set(response: PolygonCacheModel?, localCacheVersion: Long?) {
        currentCache.value?.set(response, localCacheVersion)
    }

    /**
     * Empties each storage but keeps the map entries and the current storage.
     */
    fun clearAll() = caches.forEach { (_, cache) -> cache.clear() }

    fun getResponse(): PolygonCacheModel? = currentCache.value?.getCurrent()

    fun getCacheVersion(): Long = currentCache.value?.cacheVersion ?: 0L

    fun putResponse(subservice: String?, response: PolygonCacheModel?, localCacheVersion: Long?) {
        // Writing here does not change the current storage, unlike the selection made in
        // responseFlow.
        caches[subservice ?: "empty_subservice"]
            ?.let { cache ->
                cache.set(response, localCacheVersion)
            }
            ?: PolygonCacheStorage(sharedPreferences, gson, subservice ?: "empty_subservice").run {
                caches[subservice ?: "empty_subservice"] = this
                set(response, localCacheVersion)
            }
    }
}
