/*
 * Fixed POI origins, each carrying the string reported as "source".
 */
package via.rider.analytics.logs.trip.publictransport

enum class PoiSource(val analyticsName: String) {
    MAP("map"),
    PU_DO_SCREEN("pu_do_screen"),
    CATEGORY("category"),
}
