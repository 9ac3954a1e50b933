/*
 * Sends an estimated count and a PlusOneType concessions list for one ride. City, requester, ride
 * ID and client details are passed on to RideIdReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.rider.PlusOneType;

public class PlusOneEstimateReq extends RideIdReq  {

    @JsonProperty("estimated_count")
    private int estimatedCount;

    /**
     * Stored as the caller's list, not a copy, and written under concessions through its getter.
     * It may be null.
     */
    private final List<PlusOneType> concessions;



    public PlusOneEstimateReq(
            int estimatedCount,
            Long cityId,
            WhoAmI whoAmI,
            Long ride_id,
            ClientDetails clientDetails,
            List<PlusOneType> concessions) {
        super(cityId, whoAmI, ride_id, clientDetails);
        this.estimatedCount = estimatedCount;
        this.concessions =concessions;
    }

    @JsonProperty("concessions")
    public List<PlusOneType> getConcessions() {
        return concessions;
    }

    @JsonProperty("estimated_count")
    public int getEstimatedCount() {
        return estimatedCount;
    }
}
