/*
 * Jackson builds it through the one-argument creator constructor, and the class annotation makes
 * it skip every other key in the reply.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to sending the email verification again; carries only the uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResendEmailVerificationResponse extends BaseResponse implements java.io.Serializable {


    /**
     * The uuid is handed straight to BaseResponse, and nothing is stored in this class.
     */
    @JsonCreator
    public ResendEmailVerificationResponse(@JsonProperty("uuid") String uuid) {
        super(uuid);
    }

}
