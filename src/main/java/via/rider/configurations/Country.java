package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A country as the phone-number pickers show it: its name, ISO code, dialling code (e.g. "+1")
 * and flag drawable. Serializable, since screens pass it to each other in intent extras.
 */
public class Country implements Serializable {

    private final String name;
    private final String iso;
    private final String phoneCode;
    private final int flagResId;

    @JsonCreator
    public Country(@JsonProperty("name") String name,
                   @JsonProperty("iso") String iso,
                   @JsonProperty("phone_code") String phoneCode,
                   @JsonProperty("flag_res_id") int flagResId) {
        this.name = name;
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.flagResId = flagResId;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("iso")
    public String getIso() {
        return iso;
    }

    @JsonProperty("phone_code")
    public String getPhoneCode() {
        return phoneCode;
    }

    @JsonProperty("flag_res_id")
    public int getFlagResId() {
        return flagResId;
    }
}
