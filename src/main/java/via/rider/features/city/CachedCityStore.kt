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

    private val cityFlow: StateFlow<CityInfo?> = cityDataCache.flow

    override var cityInfo: CityInfo?
        get() {
            return cityDataCache.current
        }
        set(cityInfo) {
            cityDataCache.set(cityInfo)
        }

    override fun isValid(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastCityUpdateTime = cityDataCache.timestamp
        // Inclusive bound: data exactly 86,400,000 ms old still counts as valid. A timestamp later
        // than the current clock also passes.
        return currentTime - lastCityUpdateTime <= CITY_DATA_LIFE_SPAN
    }

    override val cityInfoFlow: StateFlow<CityInfo?>
        get() {
            return cityFlow
        }
}
