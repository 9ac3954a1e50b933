/*
 * Enumerates where a chosen location came from, each with a fixed analytics name; every case is a
 * singleton object except Favorites.
 */
package via.rider.model

sealed class SuggestionSource(val analyticsName: String) {
    data object Recent : SuggestionSource("recent")
    data object Suggestion : SuggestionSource("suggestion")
    data object Poi : SuggestionSource("POI")
    /**
     * Type and name take part in equality, yet analyticsName stays "favorites" for every instance.
     */
    data class Favorites(val type: Int, val name: String) : SuggestionSource("favorites")
    data object CurrentLocation : SuggestionSource("current location")
    data object MapPin : SuggestionSource("map pin")
    data object Airport : SuggestionSource("airport")
    data object ManualSelection : SuggestionSource("manual selection")
    data object NotAvailable : SuggestionSource(analyticsName = "N/A")

}
