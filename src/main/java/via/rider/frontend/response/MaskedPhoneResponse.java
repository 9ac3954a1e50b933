/*
 * Wraps one string from the "masked_phone" key. Jackson builds it through the creator constructor
 * and ignores unknown keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * A masked phone number by which the rider reaches the driver.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MaskedPhoneResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Kept exactly as sent, with no formatting or validation here. It is null when the key is
     * missing, so dialing code should check it first.
     */
    @JsonProperty("masked_phone")
    private String maskedPhone;

    @JsonCreator
    public MaskedPhoneResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("masked_phone") String maskedPhone) {
        super(uuid);
        this.maskedPhone = maskedPhone;
    }

    @JsonProperty("masked_phone")
    public String getMaskedPhone() {
        return maskedPhone;
    }

    public void setMaskedPhone(String maskedPhone) {
        this.maskedPhone = maskedPhone;
    }

}
