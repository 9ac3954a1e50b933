/*
 * Lists the POI interaction kinds, each paired with the snake_case string that serves as its
 * analytics value.
 */
package via.rider.features.poi.analytics

enum class PoiInteractionAction(val analyticsName: String) {
    SET_AS_DESTINATION_FROM_MAP("set_as_destination_from_map"),
    SET_AS_PICKUP_FROM_MAP("set_as_pickup_from_map"),
    SET_AS_DESTINATION_FROM_LIST("set_as_destination_from_list"),
    SET_AS_PICKUP_FROM_LIST("set_as_pickup_from_list"),
    VISIT_WEBSITE("visit_website"),
    FAVORITE("favorite"),
    LINE_DETAILS("line_details")
}
