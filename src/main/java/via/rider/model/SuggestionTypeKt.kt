/*
 * Translates a nullable SuggestionType into a SuggestionSource for analytics; toSuggestionSource
 * settles address elements first and passes everything else to mapSuggestionType, which groups
 * related types and falls back to NotAvailable for null or unmatched values.
 */
package via.rider.model

fun SuggestionType?.toSuggestionSource():SuggestionSource{
    return when(this){
        // Takes precedence over mapSuggestionType, where address elements count as Recent, so
        // toSuggestionSource reports them as MapPin.
        SuggestionType.SUGGESTION_TYPE_ADDRESS_ELEMENT -> SuggestionSource.MapPin
        else -> mapSuggestionType()
    }

}
fun SuggestionType?.mapSuggestionType(): SuggestionSource {
    return when (this) {
        SuggestionType.SUGGESTION_TYPE_ADDRESS_ELEMENT,
        SuggestionType.SUGGESTION_TYPE_HEADER_HISTORY,
        SuggestionType.SUGGESTION_TYPE_HEADER_SUGGESTION -> SuggestionSource.Recent

        SuggestionType.SUGGESTION_TYPE_CURRENT_LOCATION -> SuggestionSource.CurrentLocation

        // Favorite headers and elements give a Favorites whose type and name are not taken from
        // the suggestion.
        SuggestionType.SUGGESTION_TYPE_HEADER_FAVORITE,
        SuggestionType.SUGGESTION_TYPE_FAVORITE_ELEMENT -> SuggestionSource.Favorites(-1,"")

        SuggestionType.SUGGESTION_TYPE_PLACE_ELEMENT -> SuggestionSource.Suggestion

        SuggestionType.SUGGESTION_TYPE_POI_ELEMENT -> SuggestionSource.Poi

        SuggestionType.SUGGESTION_TYPE_MANUAL_ELEMENT -> SuggestionSource.ManualSelection

        SuggestionType.SUGGESTION_TYPE_AIRPORT_ELEMENT -> SuggestionSource.Airport
        else -> SuggestionSource.NotAvailable
    }
}
