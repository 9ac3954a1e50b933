/*
 * Builds the public_transport_update_schedule analytics event from a station's details: it keeps
 * the parameters the parent impression event sets and adds the old and new schedule times and a
 * fixed source of station_details.
 */
package via.rider.analytics.logs.trip.publictransport

import via.rider.frontend.response.PublicTransportTimetableResponse
import via.rider.repository.entities.PoiEntity

class PublicTransportTimetableUpdateScheduleAnalyticsEvent(
    response: PublicTransportTimetableResponse?,
    poiEntity: PoiEntity?,
    isSuccess: Boolean,
    errorMsg: String?,
    isPickup: Boolean?,
    apiResponseUuid: String?,
    oldTimestamp: Long?,
    newTimestamp: Long?
) : PoiDetailsImpressionAnalyticsEvent(
    response = response,
    poiEntity = poiEntity,
    isSuccess = isSuccess,
    errorMsg = errorMsg,
    isPickup = isPickup,
    apiResponseUuid = apiResponseUuid
) {

    init {
        parameters.putAll(object : HashMap<String, String>(){
            init {
                // Calling toString on a null Long gives the text "null", so a missing timestamp is
                // logged as that string rather than left empty.
                put("old_schedule_time", oldTimestamp.toString())
                put("new_schedule_time", newTimestamp.toString())
                put("source", "station_details")
            }
        })
    }

    override fun getName(): String = "public_transport_update_schedule"
}
