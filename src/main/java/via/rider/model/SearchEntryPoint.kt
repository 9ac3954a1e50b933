/*
 * Lists the ways a search can start, each carrying a fixed analytics name, with NotAvailable
 * reporting "N/A" when the origin is unknown.
 */
package via.rider.model

sealed class SearchEntryPoint(val analyticsName: String) {
    data object FromList : SearchEntryPoint("from_list")

    data object MapHomeScreen : SearchEntryPoint("map_home_screen")

    data object MapSearchScreen : SearchEntryPoint("map_search_screen")

    data object NotAvailable : SearchEntryPoint("N/A")

    data object TypeIn : SearchEntryPoint("type_in")

    data object PoiCategories : SearchEntryPoint("poi_categories")

    data object ResetPickup : SearchEntryPoint("reset_pickup")

}
