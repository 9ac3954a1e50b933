package via.rider.features.common.repository

import via.rider.frontend.entity.location.CityInfo
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.GetCityResponse

/**
 * Domain-level abstraction for city resolution.
 */
interface CityRepository {
    /**
     * Returns immediately available city.
     */
    fun getCurrentCity(): CityInfo?

    /**
     * Fetches current city for given [location].
     */
    suspend fun fetchCity(location: ViaLatLng?): GetCityResponse?
}
