/*
 * Logs a rider manually choosing a schedule time. It passes location, time, pickup flag and API
 * details to the base event, adds only the source key, and sets the event type to Other.
 */
package via.rider.analytics.logs.trip.publictransport

import via.analytics.events.EventType
import via.rider.repository.entities.PoiEntity

open class PublicTransportManualSelectTimeAnalyticsEvent(
    poiEntity: PoiEntity?,
    scheduleTimestamp: Long,
    isPickup: Boolean,
    uuid: String?,
    apiUrl: String?,
    source: String
) : PublicTransportBaseAnalyticsEvent(
    poiEntity = poiEntity,
    scheduleTimestamp = scheduleTimestamp,
    isPickup = isPickup,
    apiResponseUuid = uuid,
    apiUrl = apiUrl
) {

    override fun getName(): String {
        return "public_transport_manual_select_time"
    }

    override fun getType(): EventType {
        return EventType.Other
    }

    init {
        parameters.putAll(
            object : HashMap<String, String>() {
                init {
                    put("source", source)
                }
            }
        )
    }
}
