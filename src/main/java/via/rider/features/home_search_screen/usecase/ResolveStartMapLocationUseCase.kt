package via.rider.features.home_search_screen.usecase

import com.google.android.gms.maps.model.LatLng
import via.rider.features.city.CityManager
import via.rider.frontend.entity.location.LatLngConverter

/**
 * The point the home map starts at: the given origin, or else the centre of the rider's city.
 * Null when there is neither (no origin and no known, valid city centre).
 */
class ResolveStartMapLocationUseCase(
    private val cityManager: CityManager,
) {

    operator fun invoke(origin: LatLng?): LatLng? {
        if (origin != null) return origin
        val cityCenter = cityManager.cityInfo?.cityCenter?.takeIf { it.isValid() }
        return LatLngConverter.toLatLng(cityCenter)
    }
}
