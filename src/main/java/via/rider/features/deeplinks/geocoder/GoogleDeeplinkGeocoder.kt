/*
 * Implements deep link geocoding by wrapping two callback APIs in suspend functions. Reverse
 * geocoding goes through an AddressFinder, and forward geocoding goes through a Google geocode
 * request sent with the app's Maps API key. Each function suspends until the matching callback
 * resumes its continuation with either a value or an exception.
 */
package via.rider.features.deeplinks.geocoder

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import via.rider.exception.GeocodeException
import via.rider.frontend.request.google.GeocodeRequest
import via.rider.frontend.response.GoogleGeocodeResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.model.AddressEntity
import via.rider.model.AddressType
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.util.address.finder.AddressRequest
import via.rider.util.address.finder.AddressFinder
import via.rider.util.address.finder.AddressResult
import via.rider.util.address.finder.FinderOptions
import via.rider.util.address.finder.internal.FinderCallback
import via.rider.util.address.finder.internal.FinderErrorCallback
import warwick.uni.R

class GoogleDeeplinkGeocoder(private val context: Context) : DeeplinkGeocoder {

    /**
     * Returns a non-null AddressEntity, narrowing the interface's nullable type, so a missing
     * address fails with a GeocodeException instead of returning null.
     */
    override suspend fun reverseGeocode(
        latLng: LatLng,
        addressType: AddressType,
    ): AddressEntity = suspendCoroutine { continuation ->
        val addressRequest = AddressRequest(ViaLatLng(latLng.latitude, latLng.longitude), addressType)
        // A new finder is built on each call, so no finder state carries over between lookups.
        val finder = AddressFinder(context, FinderOptions(true))

        finder.find(
            addressRequest,
            object : FinderCallback {
                override fun onResult(result: AddressResult) {
                    val addressEntity = result.addressEntity
                    if (addressEntity != null) {
                        continuation.resume(addressEntity)
                    } else {
                        continuation.resumeWithException(
                            GeocodeException("Failed to turn $latLng into an address - no result", null)
                        )
                    }
                }
            },
            object : FinderErrorCallback {
                override fun onError(throwable: Throwable) {
                    continuation.resumeWithException(
                        GeocodeException("Failed to turn $latLng into an address", throwable)
                    )
                }
            },
        )
    }

    /**
     * Keeps the nullable return type, but none of its branches returns null: a missing or empty
     * result becomes a GeocodeException.
     */
    override suspend fun geocode(address: String): LatLng? = suspendCoroutine { continuation ->
        GeocodeRequest(
            context,
            address,
            context.getString(R.string.string_google_maps_api_key),
        ).createRequest(
            object : ResponseListener<GoogleGeocodeResponse> {
                override fun onResponse(response: GoogleGeocodeResponse?) {
                    // Only the first geocoded result is used; for example, two matches for an
                    // ambiguous address yield the first match's location.
                    val location = response?.geocodedAddressList?.firstOrNull()?.geometry?.location
                    if (location != null) {
                        continuation.resume(location.googleStyleLatLng)
                    } else {
                        continuation.resumeWithException(
                            GeocodeException("Failed to turn $address into lat lng", null)
                        )
                    }
                }
            },
            object : ErrorListener {
                override fun onErrorResponse(error: APIError) {
                    // The APIError is resumed as it is, not wrapped in a GeocodeException, so
                    // callers may see either exception type.
                    continuation.resumeWithException(error)
                }
            },
        ).send()
    }
}
