/*
 * Records an impression of public transport line details for Mixpanel and Braze, tagged with the
 * fixed line-info API path. Shared trip fields go to the base class, and the init block then adds
 * line keys to the inherited parameters map. The update-schedule event subclasses this class to
 * reuse those keys.
 */
package via.rider.analytics.logs.trip.publictransport

import via.analytics.tracker.base.AnalyticsProviderType
import via.rider.frontend.entity.ride.PublicTransportTimetableItem
import via.rider.frontend.response.GetLineInfoResponse
import via.rider.repository.entities.PoiEntity

open class PublicTransportLineDetailsImpressionAnalyticsEvent(
    response: GetLineInfoResponse?,
    timetableItem: PublicTransportTimetableItem?,
    poiEntity: PoiEntity?,
    scheduleTimestamp: Long? = null,
    isSuccess: Boolean,
    errorMsg: String?,
    isPickup: Boolean?,
    apiResponseUuid: String?
): PublicTransportBaseAnalyticsEvent(
    poiEntity = poiEntity,
    scheduleTimestamp = scheduleTimestamp,
    isSuccess =isSuccess,
    errorMsg = errorMsg,
    isPickup = isPickup,
    apiResponseUuid = apiResponseUuid,
    apiUrl = "/trip/line/get",
    targetProviders = setOf(
        AnalyticsProviderType.Mixpanel,
        AnalyticsProviderType.Braze
    )
) {

    init {
        parameters.putAll(
            hashMapOf(
                "line_name" to timetableItem?.footer,
            ).apply {
                // Stop count, uuid and transportation type are added only when a response exists,
                // while line name and position are always put, even for a failed call.
                if (response != null) {
                    put("count_stops", countStops(response))
                    put("uuid", response.uuid)
                    put("transportation_type", transportationType(timetableItem))
                }
                put("line_position", timetableItem?.linePosition.toString())
            }
        )
    }

    override fun getName(): String {
        return "public_transport_line_details_impression"
    }

    private fun countStops(response: GetLineInfoResponse): String {
        // A null stops list gives the text "null", not zero.
        return response.stops?.size.toString()
    }

    private fun transportationType(timetableItem: PublicTransportTimetableItem?): String {
        // Wraps the icon type in a one-element list, so the value comes out bracketed, e.g. "[X]",
        // and a missing icon gives "[null]".
        return with(listOf(timetableItem?.iconType)) {
            toString()
        }
    }
}
