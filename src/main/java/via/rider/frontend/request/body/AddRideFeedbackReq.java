/*
 * Request body that sends a rider's feedback for a ride, adding the feedback object to the
 * identity, city and client details held by WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.RiderFeedback;

public class AddRideFeedbackReq extends WhosAskingReq {
    private RiderFeedback feedback;

    /**
     * The parameter order differs from the other requests here: city id comes before feedback, and
     * client details come last.
     */
    @JsonCreator
    public AddRideFeedbackReq(@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("city_id") Long cityId, @JsonProperty("feedback") RiderFeedback feedback, @JsonProperty("client_details") ClientDetails clientDetails) {
        super(iInfo, cityId, clientDetails);
        this.feedback = feedback;
    }

    @JsonProperty("feedback")
    public RiderFeedback getFeedback() {
        return feedback;
    }
}
