/*
 * Picks one coordinate to use as the current position by trying three sources in a fixed order. It
 * first takes the provider's last known fix, then the city center if it passes isValid, and then
 * the app-wide default location. The first source that yields a value wins, and the last step
 * always produces one, so resolve never returns null.
 */
package via.rider.features.location.usecase

import via.rider.features.city.CityManager
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.location.toViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.managers.AppManagers
import via.rider.util.ViaLocationProvider2

class CurrentLocationResolver(
    private val locationProvider: ViaLocationProvider2,
    private val cityManager: CityManager,
) {

    fun resolve(): ViaLatLng {
        val lastKnownLocation = readLastKnownLocation()
        if (lastKnownLocation != null) {
            LOGGER.debug("Using last known GPS location: $lastKnownLocation")
            return lastKnownLocation
        }

        // getCityInfo is read again for the log message below, so the logged city name comes from
        // a second call.
        val cityCenter = cityManager.getCityInfo()?.cityCenter?.takeIf { it.isValid() }
        if (cityCenter != null) {
            LOGGER.debug("Using city center for ${cityManager.getCityInfo()?.cityName}: $cityCenter")
            return cityCenter
        }

        val platformLocation = platformDefaultLocation()
        LOGGER.debug("Using platform default location: $platformLocation")
        return platformLocation
    }

    private fun readLastKnownLocation(): ViaLatLng? {
        return try {
            locationProvider.getLastKnownLocation()?.let { ViaLatLng(it.latitude, it.longitude) }
        } catch (exception: Exception) {
            LOGGER.warning("Failed to read last known GPS location", exception)
            null
        }
    }

    private fun platformDefaultLocation(): ViaLatLng {
        val latLng = AppManagers.instance.getDefaultLocation()
        // Each missing axis becomes 0.0 on its own: a null latitude with longitude 34.8 yields
        // (0.0, 34.8).
        return ViaLatLng(latLng.latitude ?: 0.0, latLng.longitude ?: 0.0)
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(CurrentLocationResolver::class.java)
    }
}
