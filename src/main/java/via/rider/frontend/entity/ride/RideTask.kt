/*
 * Describes one task of a ride at a user-visible location, as parsed from the server's JSON. It
 * holds an ETA, time to completion, ETA and prefix texts, and walking distance in both text and
 * meters. Every field can be null.
 */
package via.rider.frontend.entity.ride

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import via.rider.frontend.entity.location.UserVisibleLocation

/**
 * eta_ts arrives as a Double, while internal_eta_ts is a Long. Only internal_eta_ts is marked to
 * be left out of written JSON when it is null.
 */
class RideTask @JsonCreator constructor(
    @JsonProperty("location") @get:JsonProperty("location") val location: UserVisibleLocation?,
    @JsonProperty("eta_ts") @get:JsonProperty("eta_ts") val etaTime: Double?,
    @JsonProperty("time_to_completion") @get:JsonProperty("time_to_completion") val timeToCompletion: Double?,
    @JsonProperty("eta_description") @get:JsonProperty("eta_description") val etaDescription: String?,
    @field:JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("internal_eta_ts") @get:JsonProperty("internal_eta_ts") val internalEta: Long?,
    @JsonProperty("eta_description_list") @get:JsonProperty("eta_description_list") val etaDescriptionList: List<String>?,
    @JsonProperty("description_prefix") @get:JsonProperty("description_prefix") val descriptionPrefix: String?,
    @JsonProperty("walking_distance_description") @get:JsonProperty("walking_distance_description") val walkingDistanceDescription: String?,
    @JsonProperty("walking_distance_in_meters") @get:JsonProperty("walking_distance_in_meters") val walkingDistanceInMeters: Int?
) : Serializable
