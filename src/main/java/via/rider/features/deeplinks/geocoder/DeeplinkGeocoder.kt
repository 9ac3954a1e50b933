package via.rider.features.deeplinks.geocoder

import com.google.android.gms.maps.model.LatLng
import via.rider.model.AddressEntity
import via.rider.model.AddressType

/**
 * Service for performing geocoding actions during deep link resolution.
 */
interface DeeplinkGeocoder {
    /**
     * Nullable results allow "not found"; the Google implementation throws instead.
     */
    suspend fun reverseGeocode(latLng: LatLng, addressType: AddressType): AddressEntity?
    suspend fun geocode(address: String): LatLng?
}
