/*
 * Request body for the details of a proposal's legs given the ride status, optionally asking for a
 * live ETA. It also announces four public-transport features the client can handle.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class LegDetailsReq extends WhosAskingReq {
    /**
     * Boxed, so a caller may leave the live ETA choice unset with null instead of forcing true or
     * false.
     */
    private final Boolean requestLiveEta;
    private final String proposalId;
    private final String rideStatus;

    @JsonCreator
    public LegDetailsReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                         @JsonProperty("city_id") Long cityId,
                         @JsonProperty("client_details") ClientDetails clientDetails,
                         @JsonProperty("proposal_id") String proposalId,
                         @JsonProperty("ride_status") String rideStatus,
                         @JsonProperty("request_live_eta") Boolean requestLiveEta) {
        super(whosAsking, cityId, clientDetails);
        this.proposalId = proposalId;
        this.rideStatus = rideStatus;
        this.requestLiveEta = requestLiveEta;
        // Called after the superclass constructor with a fixed-size list of the four
        // public-transport feature names this request supports.
        setSupportedFeatures(Arrays.asList("PUBLIC_TRANSPORT_BUY_TICKET", "INTERMODAL_SECOND_LEG",
                                           "PUBLIC_TRANSPORT_LEGS_DETAILS_BANNER",
                                           "PUBLIC_TRANSPORT_LIVE_LOCATION"));
    }

    @JsonProperty("proposal_id")
    public String getProposalId() {
        return proposalId;
    }

    @JsonProperty("request_live_eta")
    public Boolean getRequestLiveEta() {
        return requestLiveEta;
    }

    @JsonProperty("ride_status")
    public String getRideStatus() {
        return rideStatus;
    }
}
