package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to checking the email of a new business profile; carries only the uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidateEmailForPersonaResponse extends BaseResponse implements java.io.Serializable {


    @JsonCreator
    public ValidateEmailForPersonaResponse(@JsonProperty("uuid") String uuid) {
        super(uuid);
    }

}
