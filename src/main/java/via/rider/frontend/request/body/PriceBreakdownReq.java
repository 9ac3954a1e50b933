/*
 * Request body asking for a price breakdown, adding an optional proposal id to what WhosAskingReq
 * carries. Jackson reads it through the annotated constructor and writes it through the getter.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class PriceBreakdownReq extends WhosAskingReq {

    /**
     * When this is null, the NON_NULL marker leaves proposal_id out of the written JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private final Long proposalId;

    @JsonCreator
    public PriceBreakdownReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                             @JsonProperty("city_id") Long cityId,
                             @JsonProperty("client_details") ClientDetails clientDetails,
                             @JsonProperty("proposal_id") Long proposalId) {
        super(whosAsking, cityId, clientDetails);
        this.proposalId = proposalId;
    }

    @JsonProperty("proposal_id")
    public Long getProposalId() {
        return proposalId;
    }
}
