package via.rider.features.home_search_screen.model

/**
 * The suggestions the rider picked on the home search screen, one per address field.
 */
data class SearchState(
    val pickup: SearchSuggestion? = null,
    val dropoff: SearchSuggestion? = null,
) {
    val pickupSuggestion: SearchSuggestion? get() = pickup

    val dropoffSuggestion: SearchSuggestion? get() = dropoff
}
