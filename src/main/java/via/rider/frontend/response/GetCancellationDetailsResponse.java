/*
 * Carries the details of a ride cancellation from a server reply. Jackson builds it through the
 * annotated constructor from the "uuid" and "cancellation" keys, the uuid goes to the base
 * response, and the getter writes the object back under "cancellation".
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.ride.RideCancellation;
import via.rider.infra.frontend.response.BaseResponse;

public class GetCancellationDetailsResponse extends BaseResponse {
    private RideCancellation cancellation;

    @JsonCreator
    public GetCancellationDetailsResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("cancellation") RideCancellation cancellation) {
        super(uuid);
        this.cancellation = cancellation;
    }

    @JsonProperty("cancellation")
    public RideCancellation getCancellation() {
        return cancellation;
    }
}
