package via.rider.infra.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.frontend.IBaseResponse;

/**
 * Root of the backend's response bodies: every answer carries the uuid of the request it answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse implements IBaseResponse {

    private final String mUuid;

    @JsonCreator
    public BaseResponse(@JsonProperty("uuid") String uuid) {
        mUuid = uuid;
    }

    @JsonProperty("uuid")
    public String getUUID() {
        return mUuid;
    }
}
