package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to removing a payment method (or making one the default); carries only the uuid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultCreditCardResponse extends BaseResponse implements java.io.Serializable {


    @JsonCreator
    public DefaultCreditCardResponse(@JsonProperty("uuid") String uuid) {
        super(uuid);
    }

}
