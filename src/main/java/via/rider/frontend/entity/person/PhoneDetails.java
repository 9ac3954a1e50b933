/*
 * Keeps a phone number in three parts as an immutable value, built only through the JSON creator
 * and read through getters.
 */
package via.rider.frontend.entity.person;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A phone number in E.164 form with its country.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneDetails implements Serializable {

    private final String e164Format;
    private final String countryPhoneCode;
    private final String iSOCountryCode;

    /**
     * The ISO country code comes first in the argument list even though its field is declared
     * last; callers passing values by position must use this order: ISO code, E.164 number,
     * country calling code.
     */
    @JsonCreator
    public PhoneDetails(@JsonProperty("iso_country_code") String iSOCountryCode,
                        @JsonProperty("e164_format") String e164Format,
                        @JsonProperty("country_phone_code") String countryPhoneCode) {
        this.e164Format = e164Format;
        this.countryPhoneCode = countryPhoneCode;
        this.iSOCountryCode = iSOCountryCode;
    }

    @JsonProperty("e164_format")
    public String getE164Format() {
        return e164Format;
    }

    @JsonProperty("country_phone_code")
    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    /**
     * The getter name and the JSON key differ in form; the key fixes the serialized name.
     */
    @JsonProperty("iso_country_code")
    public String getISOCountryCode() {
        return iSOCountryCode;
    }
}
