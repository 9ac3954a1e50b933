package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to boarding a ride by its QR code; carries only the uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BoardRideResponse extends BaseResponse implements java.io.Serializable {


    @JsonCreator
    public BoardRideResponse(@JsonProperty("uuid") String uuid) {
        super(uuid);
    }

}
