/*
 * Holds the rider's account profile as exchanged in JSON: name, contact details, marketing toggle
 * text, the is_wav_required flag, lists of disabled and hidden account fields, and a
 * string-to-string consent map. Jackson fills every field through the annotated creator, and
 * fields and getters share the same keys. After construction only the wav flag can change, through
 * setWavRequired. Getters return the stored lists and map themselves, so callers share them with
 * this object.
 */
package via.rider.frontend.entity.rider;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import via.rider.frontend.entity.person.ContactDetails;
import via.rider.frontend.entity.person.PersonName;
import via.rider.frontend.entity.rider.configurations.HiddenAccountFields;

public class RiderProfile implements Serializable {

    /**
     * Left out of JSON output when null.
     */
    @JsonProperty("contact")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private final ContactDetails contact;

    /**
     * Not final, but with no setter it is assigned only by the constructor.
     */
    @JsonProperty(value = "disabled_account_fields")
    private List<DisabledAccountFields> mDisabledAccountFields;

    @JsonProperty(value = "hidden_account_fields")
    private final List<HiddenAccountFields> mHiddenAccountFields;

    @JsonProperty("marketing_toggle_text")
    private final String marketingToggleText;

    @JsonProperty("name")
    private final PersonName name;

    /**
     * Boxed so it can be absent: null means no value was given, and NON_NULL then leaves the key
     * out when writing.
     */
    @JsonProperty("is_wav_required")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isWavRequired;

    /**
     * Declared as HashMap, so the consent object is read into a HashMap whose keys and values must
     * both be strings.
     */
    @JsonProperty(value = "rider_consent")
    private final HashMap<String, String> mRiderConsent;

    @JsonCreator
    public RiderProfile(@JsonProperty("name") PersonName name,
                        @JsonProperty("contact") ContactDetails contact,
                        @JsonProperty("marketing_toggle_text") String marketingToggleText,
                        @JsonProperty("is_wav_required") Boolean isWavRequired,
                        @JsonProperty("disabled_account_fields") List<DisabledAccountFields> disabledAccountFields,
                        @JsonProperty("hidden_account_fields") List<HiddenAccountFields> mHiddenAccountFields,
                        @JsonProperty("rider_consent") HashMap<String,String> riderConsent) {
        this.name = name;
        this.contact = contact;
        this.marketingToggleText = marketingToggleText;
        this.isWavRequired = isWavRequired;
        this.mDisabledAccountFields = disabledAccountFields;
        this.mHiddenAccountFields = mHiddenAccountFields;
        this.mRiderConsent = riderConsent;
    }

    @JsonProperty("contact")
    public ContactDetails getContact() {
        return contact;
    }

    /**
     * Null when the JSON had no disabled_account_fields key, so callers must check before
     * iterating.
     */
    @Nullable
    @JsonProperty("disabled_account_fields")
    public List<DisabledAccountFields> getDisabledAccountFields() {
        return mDisabledAccountFields;
    }

    @Nullable
    @JsonProperty("hidden_account_fields")
    public List<HiddenAccountFields> getHiddenAccountFields() {
        return mHiddenAccountFields;
    }

    @JsonProperty("marketing_toggle_text")
    public String getMarketingToggleText() {
        // Null becomes an empty string, so callers can show or compare the text without a null
        // check; Jackson writes this getter's result, so a null text goes out as an empty string.
        return marketingToggleText != null ? marketingToggleText : "";
    }

    @JsonProperty("name")
    public PersonName getName() {
        return name;
    }

    @JsonProperty("rider_consent")
    public HashMap<String, String> getRiderConsent() {
        return this.mRiderConsent;
    }

    @JsonProperty("is_wav_required")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public Boolean isWavRequired() {
        return this.isWavRequired;
    }

    /**
     * The only mutator; passing null clears the flag, and the key is then left out of JSON output.
     */
    public void setWavRequired(Boolean isWavRequired) {
        this.isWavRequired = isWavRequired;
    }
}
