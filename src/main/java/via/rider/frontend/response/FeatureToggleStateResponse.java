/*
 * Reply that carries only its uuid; Jackson builds it from that key alone and reads no other data.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.frontend.response.BaseResponse;

public class FeatureToggleStateResponse extends BaseResponse {

    @JsonCreator
    public FeatureToggleStateResponse(
            @JsonProperty("uuid") String uuid) {
        super(uuid);
    }
}
