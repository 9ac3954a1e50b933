/*
 * Logs a schedule change made from the line details screen, reusing every impression parameter and
 * adding the old and new times. The parent's init runs first, so this block's keys are added on
 * top of the impression keys, and the event name is overridden.
 */
package via.rider.analytics.logs.trip.publictransport

import via.rider.frontend.entity.ride.PublicTransportTimetableItem
import via.rider.frontend.response.GetLineInfoResponse
import via.rider.repository.entities.PoiEntity

open class PublicTransportLineDetailsUpdateScheduleAnalyticsEvent(
    response: GetLineInfoResponse?,
    timetableItem: PublicTransportTimetableItem?,
    poiEntity: PoiEntity?,
    isSuccess: Boolean,
    errorMsg: String?,
    isPickup: Boolean?,
    apiResponseUuid: String?,
    oldTimestamp: Long?,
    newTimestamp: Long?
) : PublicTransportLineDetailsImpressionAnalyticsEvent(
    response = response,
    timetableItem = timetableItem,
    poiEntity = poiEntity,
    isSuccess = isSuccess,
    errorMsg = errorMsg,
    isPickup = isPickup,
    apiResponseUuid = apiResponseUuid
) {

    init {
        parameters.putAll(
            hashMapOf(
                "old_schedule_time" to oldTimestamp.toString(),
                "new_schedule_time" to newTimestamp.toString(),
                "source" to "line_details"
            )
        )
    }

    override fun getName(): String {
        return "public_transport_update_schedule"
    }
}
