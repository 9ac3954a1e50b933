/*
 * Wraps one boolean from the "should_verify_phone" key, read through the creator constructor.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to checking a new phone number: whether it must be verified by code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewPhoneValidResponse extends BaseResponse implements java.io.Serializable {

    /**
     * A primitive boolean, so under Jackson's default settings a missing key reads as false. That
     * can't be told apart from an explicit false.
     */
    @JsonProperty("should_verify_phone")
    private boolean shouldVerifyPhone;

    @JsonCreator
    public NewPhoneValidResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("should_verify_phone") boolean shouldVerifyPhone) {
        super(uuid);
        this.shouldVerifyPhone = shouldVerifyPhone;
    }

    /**
     * Writes the flag under "should_verify_phone", the same key the constructor reads, so a
     * serialized response parses back unchanged.
     */
    @JsonProperty("should_verify_phone")
    public boolean isShouldVerifyPhone() {
        return shouldVerifyPhone;
    }

    public void setShouldVerifyPhone(boolean shouldVerifyPhone) {
        this.shouldVerifyPhone = shouldVerifyPhone;
    }

}
