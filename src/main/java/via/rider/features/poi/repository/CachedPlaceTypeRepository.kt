/*
 * Serves place-type configurations from a BaseCache and mirrors them into a StateFlow for
 * observers. Snapshot reads go straight to the cache. savePlaceTypes writes the cache first and
 * then pushes the same list into the flow. After construction, that method is the only place the
 * flow changes.
 */
package via.rider.features.poi.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.features.splash.usecase.cache.BaseCache

class CachedPlaceTypeRepository(
    private val localCache:  BaseCache<List<PlaceTypeConfiguration>>
): PlaceTypeRepository {

    override fun get(): List<PlaceTypeConfiguration>? = localCache.getCurrent()

    /**
     * Seeded once from the cache at construction, with an empty list when nothing is cached.
     */
    private val cacheFlow = MutableStateFlow<List<PlaceTypeConfiguration>>(localCache.getCurrent().orEmpty())

    override val placeTypesFlow: StateFlow<List<PlaceTypeConfiguration>> = cacheFlow.asStateFlow()

    override val placeTypesOrEmpty: List<PlaceTypeConfiguration>
        get() = this.get().orEmpty()

    /**
     * Rebuilt on every access. If two entries share a typeId, associateBy keeps the later one.
     */
    override val placeTypesByTypeId: Map<String, PlaceTypeConfiguration>
        get() = placeTypesOrEmpty.associateBy { it.typeId }

    override fun filterByZoom(zoomLevel: Float): List<PlaceTypeConfiguration> {
        // Place types are shown from zoom level 17 up to their own maximum zoom level
        return placeTypesOrEmpty.filter { zoomLevel >= 17f && zoomLevel < it.zoomLevelMax }
    }

    override fun savePlaceTypes(placeTypeConfigurations: List<PlaceTypeConfiguration>) {
        localCache.set(placeTypeConfigurations)
        cacheFlow.value = placeTypeConfigurations
    }

    override fun isValid(): Boolean {
        // The cached configuration stays valid for one day
        return System.currentTimeMillis() - localCache.getTimestamp() <=
                86_400_000L
    }


}
