/*
 * Logs the selection of a departure time, built on the manual-select event so it inherits the base
 * fields, the source key and the Other type. The parent's init adds source before this init adds
 * the start timestamp, subtitle and line position.
 */
package via.rider.analytics.logs.trip.publictransport

import via.rider.repository.entities.PoiEntity

class PublicTransportSelectDepartureTimeAnalyticsEvent(
    poiEntity: PoiEntity?,
    scheduleTimestamp: Long,
    isPickup: Boolean,
    uuid: String?,
    apiUrl: String?,
    source: String,
    fromTs: Long,
    departureTimeSubtitle: String?,
    linePosition: Int?
) : PublicTransportManualSelectTimeAnalyticsEvent(
    poiEntity = poiEntity,
    scheduleTimestamp = scheduleTimestamp,
    isPickup = isPickup,
    uuid = uuid,
    apiUrl = apiUrl,
    source = source
) {

    override fun getName(): String {
        return "public_transport_select_departure_time"
    }

    init {
        parameters.putAll(
            object : HashMap<String, String?>() {
                init {
                    put("from_ts", fromTs.toString())
                    // The subtitle may be stored as a null value, while a null line position
                    // becomes the text "null".
                    put("departure_time_subtitle", departureTimeSubtitle)
                    put("line_position", linePosition.toString())
                }
            }
        )
    }
}
