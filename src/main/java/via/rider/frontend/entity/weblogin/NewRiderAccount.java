/*
 * Carries the details for signing up a rider who has no account yet: name, email, phone number
 * with country code, optional external login details, a message about missing details and a flag
 * for overriding a blocked signup. Jackson fills it through the all-arguments constructor and
 * reads it back through getters that use the same JSON keys as the fields. Six fields are dropped
 * from written JSON when null, while the message and the flag are always written.
 */
package via.rider.frontend.entity.weblogin;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import via.rider.frontend.entity.rider.ExternalLoginDetails;

public class NewRiderAccount implements Serializable {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("first_name")
    private String mFirstName;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("last_name")
    private String mLastName;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("email")
    private String mEmail;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("phone_number")
    private String mPhoneNumber;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("external_login_details")
    private ExternalLoginDetails mExternalLoginDetails;

    /**
     * Unlike the other string fields, this one has no NON_NULL rule, so a null message is written
     * as an explicit JSON null.
     */
    @JsonProperty("missing_details_message")
    private final String mMissingDetailsMessage;

    /**
     * This is a primitive, so when the key is absent from the input the constructor receives
     * false.
     */
    @JsonProperty("override_block_signup")
    private final boolean mOverrideBlockSignup;

    /**
     * Every argument except the boolean may be null; nothing is checked, trimmed or defaulted
     * here.
     */
    @JsonCreator
    public NewRiderAccount(@JsonProperty("first_name") String firstName,
                           @JsonProperty("last_name") String lastName,
                           @JsonProperty("email") String email,
                           @JsonProperty("phone_number") String phoneNumber,
                           @JsonProperty("country_code") String countryCode,
                           @JsonProperty("external_login_details") ExternalLoginDetails externalLoginDetails,
                           @JsonProperty("missing_details_message") String missingDetailsMessage,
                           @JsonProperty("override_block_signup") boolean overrideBlockSignup) {
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
        mPhoneNumber = phoneNumber;
        mCountryCode = countryCode;
        mExternalLoginDetails = externalLoginDetails;
        mMissingDetailsMessage = missingDetailsMessage;
        mOverrideBlockSignup = overrideBlockSignup;
    }

    /**
     * The country code is kept apart from the phone number string, and both are returned exactly
     * as received.
     */
    @Nullable
    @JsonProperty("country_code")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getCountryCode() {
        return mCountryCode;
    }

    @Nullable
    @JsonProperty("email")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getEmail() {
        return mEmail;
    }


    @Nullable
    @JsonProperty("external_login_details")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public ExternalLoginDetails getExternalLoginDetails() {
        return mExternalLoginDetails;
    }

    @Nullable
    @JsonProperty("first_name")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getFirstName() {
        return mFirstName;
    }

    @Nullable
    @JsonProperty("last_name")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getLastName() {
        return mLastName;
    }

    @JsonProperty("missing_details_message")
    public String getMissingDetailsMessage() {
        return mMissingDetailsMessage;
    }

    @JsonProperty("override_block_signup")
    public boolean getOverrideBlockSignup() {
        return mOverrideBlockSignup;
    }

    @Nullable
    @JsonProperty("phone_number")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
