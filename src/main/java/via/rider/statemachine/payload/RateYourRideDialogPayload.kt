/*
 * Immutable, Serializable holder of an optional post-ride data response and ride feedback parcel;
 * the @JsonCreator constructor lets Jackson build it from the keys postRideDataResponse and
 * rideFeedbackParcel.
 */
package via.rider.statemachine.payload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

import via.rider.frontend.response.PostRideDataResponse
import via.rider.model.RideFeedbackParcel

class RateYourRideDialogPayload @JsonCreator constructor(
    @JsonProperty("postRideDataResponse") val postRideDataResponse: PostRideDataResponse? = null,
    @JsonProperty("rideFeedbackParcel") val rideFeedbackParcel: RideFeedbackParcel? = null
) : Serializable
