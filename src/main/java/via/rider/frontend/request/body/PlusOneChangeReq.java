/*
 * Sends an old count, a new count and a PlusOneType concessions list for one ride. City,
 * requester, ride ID and client details are passed on to RideIdReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.rider.PlusOneType;

public class PlusOneChangeReq  extends RideIdReq{

    /**
     * The field and its getter share the key old_count. Because it is an int, it cannot be null
     * and defaults to 0.
     */
    @JsonProperty("old_count")
    private int oldCount;
    @JsonProperty("new_count")
    private int newCount;
    private final List<PlusOneType> concessions;



    public PlusOneChangeReq(
            int oldCount,
            int newCount,
            Long cityId,
            WhoAmI whoAmI,
            Long ride_id,
            ClientDetails clientDetails,
            List<PlusOneType> concessions) {
        // RideIdReq takes the city ID before whoAmI, unlike WhosAskingReq, so the arguments are
        // reordered here.
        super(cityId, whoAmI, ride_id, clientDetails);

        this.oldCount = oldCount;
        this.newCount = newCount;
        this.concessions =concessions;
    }

    @JsonProperty("concessions")
    public List<PlusOneType> getConcessions() {
        return concessions;
    }

    @JsonProperty("new_count")
    public int getNewCount() {
        return newCount;
    }

    @JsonProperty("old_count")
    public int getOldCount() {
        return oldCount;
    }
}
