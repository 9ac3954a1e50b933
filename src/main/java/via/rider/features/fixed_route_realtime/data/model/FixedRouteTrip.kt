/*
 * Models a fixed-route trip built from JSON through the annotated constructor and derives its
 * pickup and dropoff ETAs. Each ETA comes from the chosen stop time's best time and falls back to
 * the trip's planned start or end. The live checks also require a realtime data source and an
 * estimated time on that stop.
 */
package via.rider.features.fixed_route_realtime.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.location.ViaLatLng

data class FixedRouteTrip @JsonCreator(mode = JsonCreator.Mode.PROPERTIES) constructor(
    @JsonProperty("trip_id") val tripId: String,
    @JsonProperty("trip_instance_id") val tripInstanceId: String?,
    @JsonProperty("headsign") val headsign: String?,
    @JsonProperty("head_sign_v2") val headSignV2: String?,
    @JsonProperty("direction_id") val directionId: String?,
    @JsonProperty("wheelchair_accessible") val wheelchairAccessible: Boolean?,
    @JsonProperty("last_update_ts") val lastUpdateTs: Long?,
    @JsonProperty("data_source") val dataSource: String?,
    @JsonProperty("route") val route: FixedRouteTripRoute?,
    @JsonProperty("route_id") val routeId: String?,
    @JsonProperty("short_name") val shortName: String?,
    @JsonProperty("long_name") val longName: String?,
    @JsonProperty("first_stop_id") val firstStopId: String?,
    @JsonProperty("last_stop_id") val lastStopId: String?,
    @JsonProperty("planned_times") val plannedTimes: FixedRouteTripTimes?,
    @JsonProperty("polyline") val polyline: List<ViaLatLng>?,
    @JsonProperty("stop_times") val stopTimes: List<FixedRouteStopTime>?,
    @JsonProperty("vehicle_location") val vehicleLocation: FixedRouteVehicleLocation?,
) {
    companion object {
        const val DATA_SOURCE_REALTIME = "realtime"
        const val DATA_SOURCE_STATIC = "static"
    }

    /**
     * Matches lastStopId against each stop's effectiveStopId. When lastStopId is set but no stop
     * matches, this returns null rather than the last stop.
     */
    private fun dropoffStopTime(): FixedRouteStopTime? =
        if (lastStopId != null) {
            stopTimes?.firstOrNull { it.effectiveStopId == lastStopId }
        } else {
            stopTimes?.lastOrNull()
        }

    /**
     * Matches firstStopId against externalId, not effectiveStopId. With no firstStopId, the first
     * listed stop is used.
     */
    private fun pickupStopTime(): FixedRouteStopTime? =
        if (firstStopId != null) {
            stopTimes?.firstOrNull { it.externalId == firstStopId }
        } else {
            stopTimes?.firstOrNull()
        }

    /**
     * Falls back when the stop is missing or its best arrival is null. Example: no matching stop
     * with planned endTs 1000 gives 1000.
     */
    fun bestDropoffEtaEpochSeconds(): Long? =
        dropoffStopTime()?.bestArrivalEpochSeconds
            ?: plannedTimes?.endTs

    fun bestPickupEtaEpochSeconds(): Long? =
        pickupStopTime()?.bestDepartureEpochSeconds
            ?: plannedTimes?.startTs

    /**
     * False for static data even when an estimated time exists.
     */
    fun hasLiveDropoffEta(): Boolean =
        dataSource == DATA_SOURCE_REALTIME &&
            dropoffStopTime()?.estimatedTimes?.endTs != null

    fun hasLivePickupEta(): Boolean =
        dataSource == DATA_SOURCE_REALTIME &&
            pickupStopTime()?.estimatedTimes?.startTs != null
}
