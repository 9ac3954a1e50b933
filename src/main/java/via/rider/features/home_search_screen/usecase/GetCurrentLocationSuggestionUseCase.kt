package via.rider.features.home_search_screen.usecase

import android.content.Context
import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressType
import via.rider.model.SerializableAddress
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionSource
import via.rider.model.SuggestionType
import via.rider.util.LatLngMath
import warwick.uni.R

/**
 * The "current location" row of the home search list: the rider's location with its address.
 */
class GetCurrentLocationSuggestionUseCase(
    private val context: Context,
    private val resolveAddressFromNetworkUseCase: ResolveAddressFromNetworkUseCase,
) {

    /**
     * Null when the origin already lies at the rider's location, as the row would offer nothing
     * new. Without an address for the point the row still shows, with no description.
     */
    suspend fun execute(userLocation: ViaLatLng, originLatLng: ViaLatLng?): SearchSuggestion? {
        if (originLatLng != null && isSamePlace(userLocation, originLatLng)) return null
        val address = resolveAddressFromNetworkUseCase.resolve(userLocation, AddressType.PICKUP)?.address
        val title = context.getString(R.string.home_search_current_location)
        val description = address?.fullAddress ?: address?.defaultAddress ?: ""
        val place = SerializableAddress(
            userLocation.lat,
            userLocation.lng,
            address?.defaultAddress ?: title,
            address?.shortName,
            address?.fullAddress
        )
        return SearchSuggestion(
            serializableSuggestion = SerializableSuggestion(place, SuggestionType.SUGGESTION_TYPE_CURRENT_LOCATION),
            title = title,
            description = description,
            source = SuggestionSource.CurrentLocation,
            suggestionType = SuggestionType.SUGGESTION_TYPE_CURRENT_LOCATION,
            latLng = userLocation.googleStyleLatLng,
            preferDescription = true,
        )
    }

    private fun isSamePlace(first: ViaLatLng, second: ViaLatLng): Boolean =
        LatLngMath.distanceMeters(first.googleStyleLatLng, second.googleStyleLatLng) < SAME_PLACE_METERS

    companion object {
        /** Points closer than this (meters) count as the same place. */
        private const val SAME_PLACE_METERS = 20f
    }
}
