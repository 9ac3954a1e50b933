package via.rider.frontend.entity.directions

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.activities.multileg.MultiLegType
import via.rider.features.intermodal.model.MultiLegTypeProvider
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.RideStatus

/**
 * One leg of a multi-leg trip as the legs-details endpoint answers it: its type ("via",
 * "walking", "bus", ...), the ride it belongs to and that ride's status, its times, its path and
 * the live positions of the vehicles serving it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DirectionsLeg(
    @param:JsonProperty("type") @get:JsonProperty("type") val type: String?,
    @param:JsonProperty("ride_id") @get:JsonProperty("ride_id") val rideId: Long? = null,
    @param:JsonProperty("ride_status") @get:JsonProperty("ride_status") val rideStatus: RideStatus? = null,
    @param:JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @param:JsonProperty("pickup_time") @get:JsonProperty("pickup_time") val pickupTime: LegTime? = null,
    @param:JsonProperty("dropoff_time") @get:JsonProperty("dropoff_time") val dropoffTime: LegTime? = null,
    @param:JsonProperty("origin") @get:JsonProperty("origin") val origin: ViaLatLng? = null,
    @param:JsonProperty("destination") @get:JsonProperty("destination") val destination: ViaLatLng? = null,
    @param:JsonProperty("polyline") @get:JsonProperty("polyline") val polyline: String? = null,
    @param:JsonProperty("live_vehicle_data") @get:JsonProperty("live_vehicle_data") val liveVehicleData: List<LiveVehicleData>? = null,
    /** For a transit leg: the trips that can serve it, its boarding and alighting stops and its routes, as the fixed-route realtime API names them. */
    @param:JsonProperty("trip_ids") @get:JsonProperty("trip_ids") val tripIds: List<String>? = null,
    @param:JsonProperty("from_stop_id") @get:JsonProperty("from_stop_id") val fromStopId: String? = null,
    @param:JsonProperty("to_stop_id") @get:JsonProperty("to_stop_id") val toStopId: String? = null,
    @param:JsonProperty("route_ids") @get:JsonProperty("route_ids") val routeIds: List<String>? = null,
    /** How the leg is drawn on the map and whether its vehicle can be tracked live. */
    @param:JsonProperty("color") @get:JsonProperty("color") val color: String? = null,
    @param:JsonProperty("is_trackable") @get:JsonProperty("is_trackable") val trackable: Boolean = false,
) : MultiLegTypeProvider, Serializable {

    @get:JsonIgnore
    override val multiLegType: MultiLegType?
        get() = MultiLegType.fromType(type)

    fun isTrackable(): Boolean = trackable
}
