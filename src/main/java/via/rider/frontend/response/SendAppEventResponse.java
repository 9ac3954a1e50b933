package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to an app event sent to the backend; carries only the uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendAppEventResponse extends BaseResponse implements java.io.Serializable {


    @JsonCreator
    public SendAppEventResponse(@JsonProperty("uuid") String uuid) {
        super(uuid);
    }

}
