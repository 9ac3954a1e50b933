package via.rider.features.home_search_screen.usecase

import android.location.Address
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.RiderApplication
import via.rider.features.city.CityManager
import via.rider.features.home_search_screen.mapper.SuggestionMapper
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.interfaces.AddressResultListener
import via.rider.model.AddressType
import via.rider.model.SerializableSuggestion
import via.rider.util.GeocoderUtils
import kotlin.coroutines.resume

/**
 * Retrieves address suggestions for a search query and maps them to [SerializableSuggestion].
 */
class GetGoogleSuggestionsUseCase(
    private val application: RiderApplication,
    private val cityRepository: CityManager
) {

    /**
     * Fetches address suggestions and converts them to SerializableSuggestion.
     *
     * @param query The search query string
     * @param addressType The kind of address being searched for
     * @param currentUserLocation The user's current location, passed on only for pickup and favorite searches
     */
    suspend fun execute(
        query: String,
        addressType: AddressType?,
        currentUserLocation: ViaLatLng?
    ): List<SerializableSuggestion> {
        // An empty query returns no suggestions without calling the geocoder. A query of only
        // spaces is still searched.
        if (query.isEmpty()) return emptyList()

        // The user's location is passed only for pickup and favorite searches. Other types, and a
        // null type, search without it.
        val userLocation = if (
            addressType == AddressType.PICKUP || addressType == AddressType.FAVORITE
        ) currentUserLocation else null

        val addresses = searchAddresses(query, addressType, userLocation)
        return SuggestionMapper.fromAddresses(addresses)
    }

    /**
     * Suspends until the listener fires. If it never fires, the caller stays suspended until
     * cancelled.
     */
    private suspend fun searchAddresses(
        query: String,
        addressType: AddressType?,
        userLocation: ViaLatLng?
    ): List<Address>? = suspendCancellableCoroutine<List<Address>?> { continuation ->
        GeocoderUtils.getAddressSuggestions(
            application,
            query,
            cityRepository.getCityInfo(),
            SuggestionsCallback(continuation),
            addressType,
            userLocation
        )
    }

    private class SuggestionsCallback(
        private val continuation: CancellableContinuation<List<Address>?>
    ) : AddressResultListener {
        override fun onResult(addresses: ArrayList<Address>?) {
            // The listener must report once per request, because resuming an already resumed
            // continuation throws. A null list is passed on as null.
            continuation.resume(addresses?.toList())
        }
    }
}
