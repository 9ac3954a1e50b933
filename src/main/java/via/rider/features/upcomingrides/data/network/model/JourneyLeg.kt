package via.rider.features.upcomingrides.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/** One leg of an upcoming journey. viaRideData is set for Via ride legs only. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JourneyLeg @JsonCreator constructor(
    @get:JsonProperty("ride_id") @param:JsonProperty("ride_id") val rideId: String? = null,
    @get:JsonProperty("leg_type") @param:JsonProperty("leg_type") val upcomingRideLegType: String? = null,
    @get:JsonProperty("via_ride_data") @param:JsonProperty("via_ride_data") val viaRideData: ViaRideData? = null,
)

/** The Via ride of a journey leg. rideStatus is the rides API status ("BEFOREPICKUP", ...). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ViaRideData @JsonCreator constructor(
    @get:JsonProperty("request_id") @param:JsonProperty("request_id") val requestId: String? = null,
    @get:JsonProperty("ride_status") @param:JsonProperty("ride_status") val rideStatus: String? = null,
    @get:JsonProperty("pickup") @param:JsonProperty("pickup") val pickup: JourneyStop? = null,
    @get:JsonProperty("dropoff") @param:JsonProperty("dropoff") val dropoff: JourneyStop? = null,
    @get:JsonProperty("sub_services") @param:JsonProperty("sub_services") val subServices: List<String>? = null,
    @get:JsonProperty("passengers") @param:JsonProperty("passengers") val passengers: Int? = null,
)

/** A pickup or dropoff of a Via ride leg. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JourneyStop @JsonCreator constructor(
    @get:JsonProperty("address") @param:JsonProperty("address") val address: String? = null,
    @get:JsonProperty("requested_time") @param:JsonProperty("requested_time") val requestedTime: Date? = null,
    @get:JsonProperty("estimated_time") @param:JsonProperty("estimated_time") val estimatedTime: Date? = null,
)
