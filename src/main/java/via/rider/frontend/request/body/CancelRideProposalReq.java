/*
 * Request body that cancels a ride proposal by its id, alongside the identity, city and client
 * details kept by WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class CancelRideProposalReq extends WhosAskingReq {

    /**
     * Final and set only in the constructor. A null id is written as proposal_id null, since no
     * inclusion rule applies.
     */
    private final Long proposalId;

    @JsonCreator
    public CancelRideProposalReq(@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("proposal_id") Long proposalId, @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails) {
        super(iInfo, cityId, clientDetails);
        this.proposalId = proposalId;
    }

    @JsonProperty("proposal_id")
    public Long getProposalId() {
        return proposalId;
    }
}
