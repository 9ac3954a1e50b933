package via.rider.analytics.logs.trip.publictransport

/**
 * Which detailed view of a public-transit stop the rider opened.
 */
enum class PoiViewType {
    Details,
    Timetable,
    Routing,
}
