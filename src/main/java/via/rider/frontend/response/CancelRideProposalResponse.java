/*
 * Carries only the uuid, which goes to BaseResponse. Every other key of the answer is ignored.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to cancelling a ride proposal; carries only the uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelRideProposalResponse extends BaseResponse implements java.io.Serializable {


    /**
     * Jackson's entry point. uuid is its only bound key.
     */
    @JsonCreator
    public CancelRideProposalResponse(@JsonProperty("uuid") String uuid) {
        super(uuid);
    }

}
