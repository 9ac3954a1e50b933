/*
 * Keeps the current city in a CityCache and treats it as fresh for one day after the cache's
 * timestamp. Reads, writes and the observable flow all go straight to that cache, and the flow is
 * fetched once at construction.
 */
package via.rider.features.city

import kotlinx.coroutines.flow.StateFlow
import via.rider.features.splash.usecase.cache.CityCache
import via.rider.frontend.entity.location.CityInfo

open class CachedCityStore(
    private val cityDataCache: CityCache
) : CityManager {

    companion object {
        /**
         * 24 hours in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
         */
        private const val CITY_DATA_LIFE_SPAN = 1000L * 60L * 60L * 24L
    }

    private val cityFlow: StateFlow<CityInfo?> = cityDataCache.getFlow()

    override fun getCityInfo(): CityInfo? {
        return cityDataCache.getCurrent()
    }

    override fun setCityInfo(cityInfo: CityInfo?) {
        cityDataCache.set(cityInfo)
    }

    override fun isValid(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastCityUpdateTime = cityDataCache.getTimestamp()
        // The bound is inclusive: data stamped exactly 86,400,000 ms ago is still valid, and one
        // millisecond later it is not.
        return currentTime - lastCityUpdateTime <= CITY_DATA_LIFE_SPAN
    }

    override fun getCityInfoFlow(): StateFlow<CityInfo?> {
        return cityFlow
    }
}
