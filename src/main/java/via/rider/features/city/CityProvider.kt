package via.rider.features.city

import via.rider.frontend.entity.location.CityInfo

/**
 * Static access to the current city, for code without injection.
 */
class CityProvider private constructor() {

    val currentCityInfo: CityInfo?
        get() = CityManagerProvider.get().cityInfo

    val currentCityId: Long
        get() = CityManagerProvider.get().cityId

    companion object {
        private val instance = CityProvider()

        @JvmStatic
        fun getInstance(): CityProvider = instance
    }
}
