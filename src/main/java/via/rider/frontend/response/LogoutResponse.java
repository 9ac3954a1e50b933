package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to a logout; carries only the uuid.
 */
public class LogoutResponse extends BaseResponse {

    @JsonCreator
    public LogoutResponse(@JsonProperty("uuid") String uuid) {
        super(uuid);
    }
}
