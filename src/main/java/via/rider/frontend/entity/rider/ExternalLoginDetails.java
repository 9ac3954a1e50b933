package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The details of an external (SSO) login that a sign-up continues.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalLoginDetails implements Serializable {


    /** The name of the external account service; the key of its integration in the rider configuration. */
    @JsonProperty("account_service_name")
    private String accountServiceName;

    @JsonCreator
    public ExternalLoginDetails() {
    }

    @JsonProperty("account_service_name")
    public String getAccountServiceName() {
        return accountServiceName;
    }
}
