/*
 * Reports whether a location equals the stored city's center, and gives false when no city or
 * center is stored.
 */
package via.rider.features.city.usecase

import via.rider.features.city.CityManager
import via.rider.frontend.entity.location.ViaLatLng

class CityCenterChecker(private val cityManager: CityManager) {
    fun isAtCityCenter(location: ViaLatLng): Boolean {
        val cityCenter = cityManager.cityInfo?.cityCenter
        return cityCenter != null && location == cityCenter
    }
}
