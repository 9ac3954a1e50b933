package via.rider.features.history.networking

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.history.PaymentEventType

/** One charge, refund or credit of the rider's payment history, as the backend sends it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RideHistoryPaymentEvent @JsonCreator constructor(
    @get:JsonProperty("event_id") @param:JsonProperty("event_id") val eventId: String? = null,
    @get:JsonProperty("event_type") @param:JsonProperty("event_type") val eventType: PaymentEventType? = null,
    @get:JsonProperty("ts") @param:JsonProperty("ts") val timestamp: Double? = null,
    @get:JsonProperty("title") @param:JsonProperty("title") val title: String? = null,
    @get:JsonProperty("amount") @param:JsonProperty("amount") val amount: String? = null,
    @get:JsonProperty("payment_method_display") @param:JsonProperty("payment_method_display") val paymentMethodDisplay: String? = null,
    @get:JsonProperty("is_post_ride") @param:JsonProperty("is_post_ride") val isPostRide: Boolean? = null,
    @get:JsonProperty("is_waived") @param:JsonProperty("is_waived") val isWaived: Boolean? = null,
    @get:JsonProperty("is_failed") @param:JsonProperty("is_failed") val isFailed: Boolean? = null,
    @get:JsonProperty("sub_service") @param:JsonProperty("sub_service") val subService: RideHistorySubService? = null,
    @get:JsonProperty("ride_details") @param:JsonProperty("ride_details") val rideDetails: RideHistoryRideDetails? = null,
) : Serializable

/** The sub-service a history event belongs to. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RideHistorySubService @JsonCreator constructor(
    @get:JsonProperty("id") @param:JsonProperty("id") val id: String? = null,
    @get:JsonProperty("name") @param:JsonProperty("name") val name: String? = null,
) : Serializable

/** The ride a history event is about. Times are epoch seconds. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RideHistoryRideDetails @JsonCreator constructor(
    @get:JsonProperty("ride_id") @param:JsonProperty("ride_id") val rideId: Long? = null,
    @get:JsonProperty("pickup_ts") @param:JsonProperty("pickup_ts") val pickupTs: Double? = null,
    @get:JsonProperty("dropoff_ts") @param:JsonProperty("dropoff_ts") val dropoffTs: Double? = null,
    @get:JsonProperty("origin_address") @param:JsonProperty("origin_address") val originAddress: String? = null,
    @get:JsonProperty("destination_address") @param:JsonProperty("destination_address") val destinationAddress: String? = null,
    @get:JsonProperty("passengers") @param:JsonProperty("passengers") val passengers: Int? = null,
    @get:JsonProperty("driver_name") @param:JsonProperty("driver_name") val driverName: String? = null,
    @get:JsonProperty("vehicle_plate") @param:JsonProperty("vehicle_plate") val vehiclePlate: String? = null,
    @get:JsonProperty("proposal_options_id") @param:JsonProperty("proposal_options_id") val proposalOptionsId: String? = null,
    @get:JsonProperty("map_image_url") @param:JsonProperty("map_image_url") val mapImageUrl: String? = null,
) : Serializable
