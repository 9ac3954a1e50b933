package via.rider.model

/**
 * The one-line text a search field shows for a picked place.
 */
object AddressFormatter {

    /**
     * A saved place shows the name the rider gave it, a POI, airport or zone its own name; any
     * other place its short address, falling back to the full address. Empty when none is known.
     */
    @JvmStatic
    fun format(address: AddressEntity, source: SuggestionSource?): String {
        val text = when (source) {
            is SuggestionSource.Favorites -> source.name.takeIf { it.isNotBlank() } ?: address.shortAddress
            SuggestionSource.Poi, SuggestionSource.Airport, SuggestionSource.ManualSelection ->
                address.shortName.takeUnless { it.isNullOrBlank() } ?: address.shortAddress
            else -> address.shortAddress
        }
        return text.takeUnless { it.isNullOrBlank() } ?: address.fullAddress.orEmpty()
    }
}
