/*
 * Request body that sends feedback on one ride, pairing a ride id with a free-text explanation on
 * top of the WhosAskingReq fields. Both values are set once in the constructor and read back
 * through getters.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class RideFeedbackDetailsReq extends WhosAskingReq {

    private final Long rideId;

    private final String explanation;

    @JsonCreator
    public RideFeedbackDetailsReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                                  @JsonProperty("ride_id") Long rideId,
                                  @JsonProperty("explanation") String explanation,
                                  @JsonProperty("client_details") ClientDetails clientDetails,
                                  @JsonProperty("city_id") Long cityId) {

        // The constructor takes the city id last, but WhosAskingReq wants it second, so the
        // arguments are reordered here. Neither rideId nor explanation is checked for null.
        super(whosAsking, cityId, clientDetails);
        this.rideId = rideId;
        this.explanation = explanation;
    }


    @JsonProperty("explanation")
    public String getExplanation() {
        return explanation;
    }

    @JsonProperty("ride_id")
    public Long getRideId() {
        return rideId;
    }
}
