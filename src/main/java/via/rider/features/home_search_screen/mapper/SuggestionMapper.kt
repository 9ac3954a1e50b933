package via.rider.features.home_search_screen.mapper

import android.location.Address
import via.rider.features.poi.model.POISearchModel
import via.rider.model.SerializableAddress
import via.rider.model.SerializableSuggestion
import via.rider.model.SuggestionType
import via.rider.util.GeocoderUtils

/**
 * Turns the results of the address sources (geocoder, POI search, address history) into the
 * legacy [SerializableSuggestion] rows the home search works with.
 */
object SuggestionMapper {

    /**
     * Geocoder results: a result carrying a place id becomes a place row still to be resolved,
     * any other an address row. A null list gives no rows.
     */
    @JvmStatic
    fun fromAddresses(addresses: List<Address>?): List<SerializableSuggestion> =
        addresses.orEmpty().map { address ->
            val placeId = address.extras?.getString(GeocoderUtils.EXTRA_PLACE_ID)
            if (placeId.isNullOrEmpty()) {
                SerializableSuggestion(SerializableAddress(address))
            } else {
                SerializableSuggestion(SerializableAddress(address), placeId)
            }
        }

    /**
     * POI results become POI rows that keep their [POISearchModel]; a POI without a location is
     * dropped. A null page gives null.
     */
    @JvmStatic
    fun fromPois(pois: List<POISearchModel>?): List<SerializableSuggestion>? =
        pois?.mapNotNull { poi ->
            val latLng = poi.latLng ?: return@mapNotNull null
            val address = SerializableAddress(
                latLng.lat,
                latLng.lng,
                poi.title,
                poi.title,
                poi.address ?: poi.title
            )
            SerializableSuggestion(address, SuggestionType.SUGGESTION_TYPE_POI_ELEMENT).apply {
                poiModel = poi
            }
        }

    /**
     * History places become address rows, in the same order.
     */
    @JvmStatic
    fun mapToSuggestions(addresses: List<SerializableAddress>): List<SerializableSuggestion> =
        addresses.map { SerializableSuggestion(it, SuggestionType.SUGGESTION_TYPE_ADDRESS_ELEMENT) }
}
