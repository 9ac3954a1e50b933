package via.rider.util

import android.content.Context
import android.location.Address
import android.os.Bundle
import java.util.Locale
import via.rider.frontend.entity.google.Status
import via.rider.frontend.entity.location.CityInfo
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.request.google.GeocodeAutocompleteRequest
import via.rider.frontend.request.google.GooglePlacesRequest
import via.rider.frontend.response.GoogleGeocodeWebResponse
import via.rider.frontend.response.GooglePlacesResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger
import via.rider.interfaces.AddressResultListener
import via.rider.model.AddressType
import via.rider.model.SerializableSuggestion
import warwick.uni.R

/**
 * Address search over the geocoding requests: suggestions for typed text, and the location of a
 * suggested place.
 */
object GeocoderUtils {
    private val logger = ViaLogger.getLogger(GeocoderUtils::class.java)

    /** Bundle keys under which a suggested Address carries its place id and source. */
    const val EXTRA_PLACE_ID = "place_id"
    const val EXTRA_DATA_SOURCE = "data_source"

    /** Suggestions are biased to this radius (meters) around the rider or the city. */
    private const val SEARCH_RADIUS_METERS = "50000"

    /**
     * Told the outcome of resolving a suggested place.
     */
    interface Callback {
        fun onResolved(suggestion: SerializableSuggestion?)
        fun onError(throwable: Throwable)
    }

    /**
     * Suggests addresses for the text, biased to the rider's location (pickup and favourites) or
     * the city centre. Each Address has the description as feature name and the place id and
     * source in its extras; coordinates are not known yet. The listener gets null on failure.
     */
    @JvmStatic
    fun getAddressSuggestions(
        context: Context,
        query: String,
        cityInfo: CityInfo?,
        listener: AddressResultListener,
        addressType: AddressType?,
        userLocation: ViaLatLng?,
    ) {
        val center = userLocation ?: cityInfo?.cityCenter
        val location = center?.let { String.format(Locale.US, "%f,%f", it.lat, it.lng) }
        logger.debug("Address suggestions for a ${addressType ?: "search"} query")
        GeocodeAutocompleteRequest(
            context,
            query,
            context.getString(R.string.string_google_maps_api_key),
            if (location != null) SEARCH_RADIUS_METERS else null,
            location,
        ).createRequest(
            ResponseListener<GoogleGeocodeWebResponse> { response ->
                if (response == null || (response.status != null && response.status != Status.OK && response.status != Status.ZERO_RESULTS)) {
                    listener.onResult(null)
                    return@ResponseListener
                }
                val addresses = ArrayList<Address>()
                response.geocodedAddressList?.forEach { result ->
                    val address = Address(Locale.getDefault())
                    address.featureName = result.description
                    address.setAddressLine(0, result.description)
                    address.extras = Bundle().apply {
                        putString(EXTRA_PLACE_ID, result.placeId)
                        putString(EXTRA_DATA_SOURCE, result.dataSource)
                    }
                    addresses.add(address)
                }
                listener.onResult(addresses)
            },
            ErrorListener { error: APIError ->
                logger.warning("Address suggestions failed", error)
                listener.onResult(null)
            },
        ).send()
    }

    /**
     * Looks up the location of the suggested place (by its place id) and fills it into the
     * suggestion's place: coordinates, short name and full address. The callback gets the same
     * suggestion, or an error.
     */
    @JvmStatic
    fun resolveGoogleAddress(context: Context, suggestion: SerializableSuggestion?, callback: Callback) {
        val placeId = suggestion?.placeId
        if (suggestion == null || placeId.isNullOrEmpty()) {
            callback.onError(IllegalArgumentException("The suggestion has no place id"))
            return
        }
        GooglePlacesRequest(
            context,
            placeId,
            null,
            context.getString(R.string.string_google_maps_api_key),
            null,
        ).createRequest(
            ResponseListener<GooglePlacesResponse> { response ->
                val place = response?.places
                val latLng = place?.geometry?.location
                if (place == null || latLng == null) {
                    callback.onError(IllegalStateException("No location for the place"))
                    return@ResponseListener
                }
                suggestion.serializableFavorite?.let { favorite ->
                    favorite.latitude = latLng.lat
                    favorite.longitude = latLng.lng
                    if (!place.addressShortName.isNullOrEmpty()) favorite.shortName = place.addressShortName
                    if (!place.formattedAddress.isNullOrEmpty()) favorite.fullAddress = place.formattedAddress
                }
                callback.onResolved(suggestion)
            },
            ErrorListener { error: APIError -> callback.onError(error) },
        ).send()
    }
}
