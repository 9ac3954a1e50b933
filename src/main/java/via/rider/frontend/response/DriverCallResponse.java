package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to asking the driver to call the rider; carries only the uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriverCallResponse extends BaseResponse implements java.io.Serializable {


    @JsonCreator
    public DriverCallResponse(@JsonProperty("uuid") String uuid) {
        super(uuid);
    }

}
