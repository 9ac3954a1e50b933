/*
 * Builds the analytics event for a tap on a station's accessibility info, copying the station's
 * name, coordinates, link, trip side and accessibility status into the event's parameters at
 * construction.
 */
package via.rider.features.accessible_poi.analytics

import java.util.Locale
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.entity.location.poi.StationAccessibilityStatus

/**
 * The rider opened the accessibility information of a public-transport station.
 */
class StationAccessibilityInfoClick(
    stationName: String?,
    latitude: Double?,
    longitude: Double?,
    accessibilityUrl: String?,
    isOrigin: Boolean,
    accessibilityStatus: StationAccessibilityStatus?,
) : BaseAnalyticsEvent(consentTypes = null) {
    override fun getName() = "station_accessibility_info_click"

    init {
        parameters["station_name"] = stationName
        parameters["station_lat"] = latitude?.toString()
        parameters["station_lng"] = longitude?.toString()
        parameters["accessibility_url"] = accessibilityUrl
        parameters["address_type"] = if (isOrigin) "pickup" else "dropoff"
        // The enum name is lowercased with Locale.US so the value does not change with the device
        // language; a null status stays null.
        parameters["accessibility_status"] = accessibilityStatus?.name?.lowercase(Locale.US)
    }
}
