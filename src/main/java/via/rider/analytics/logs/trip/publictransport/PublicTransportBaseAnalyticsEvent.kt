/*
 * Base for public-transport analytics events. At construction it writes timetable statistics,
 * station location, schedule, error and request fields into the inherited parameters map. Subclass
 * init blocks run afterwards, so they can override or remove these entries. Targets default to
 * Mixpanel only.
 */
package via.rider.analytics.logs.trip.publictransport

import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.frontend.response.PublicTransportTimetableResponse
import via.rider.repository.entities.PoiEntity
import via.sdk.consentmanager.ConsentType

abstract class PublicTransportBaseAnalyticsEvent(
    response: PublicTransportTimetableResponse? = null,
    poiEntity: PoiEntity? = null,
    scheduleTimestamp: Long? = null,
    isSuccess: Boolean? = true,
    errorMsg: String? = null,
    isPickup: Boolean? = null,
    apiResponseUuid: String? = null,
    apiUrl: String? = null,
    consentSetTypes: Set<ConsentType>? = null,
    targetProviders: Set<AnalyticsProviderType> = setOf(AnalyticsProviderType.Mixpanel),
    saveStation: Boolean = true,
) : BaseAnalyticsEvent(consentSetTypes, targetProviders) {

    /**
     * Counts items with a distinct lineId. For example, items on lines A, A and B give "2".
     */
    private fun countDistinctLines(response: PublicTransportTimetableResponse): String {
        return response.items.distinctBy { it.lineId }.size.toString()
    }

    private fun countAllItems(response: PublicTransportTimetableResponse): String {
        return response.items.size.toString()
    }

    private fun countSelectableItems(response: PublicTransportTimetableResponse): String {
        return response.items.size.toString()
    }

    /**
     * Keeps the first item for each iconType. The values are rendered with List.toString as a
     * bracketed, comma-separated list.
     */
    private fun collectTransportationTypes(response: PublicTransportTimetableResponse): String {
        return response.items.distinctBy { it.iconType }.map { it.iconType }.toString()
    }

    init {
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    // A null response skips all six timetable keys.
                    if (response != null) {
                        put("optional_departure_times", countAllItems(response))
                        put("count_lines", countDistinctLines(response))
                        put("uuid", response.uuid)
                        put("selectable_departure_times", countSelectableItems(response))
                        put("pt_source", response.sourceApi)
                        put("transportation_type", collectTransportationTypes(response))
                    }
                    // When saveStation is false the station keys are not written at all. Otherwise
                    // a null POI stores null values under them.
                    if (saveStation) {
                        put("station_name", poiEntity?.description)
                    }
                    put("schedule_time", scheduleTimestamp?.toString())
                    // Anything but an explicit true, including null, is reported as "Yes".
                    put("server_error", if (isSuccess == true) "No" else "Yes")
                    put("error_msg", errorMsg)
                    put("is_origin", isPickup?.toString())
                    if (saveStation) {
                        put("station_lat", poiEntity?.latitude?.toString())
                        put("station_lng", poiEntity?.longitude?.toString())
                    }
                    // Overwrites the "uuid" put from response above with apiResponseUuid,
                    // keeping the response's uuid when apiResponseUuid is null.
                    put("uuid", apiResponseUuid ?: response?.uuid)
                    put("api_url", apiUrl)
                }
            },
        )
    }
}
