/*
 * Bundles a rider's email, the phone in two forms and two email choices as an immutable value.
 * Jackson builds it through the five-argument creator; every field is final and has only a getter,
 * so a change needs a new instance.
 */
package via.rider.frontend.entity.person;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * How to reach a rider: email and phone, with the rider's email choices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactDetails implements Serializable {

    private final String email;
    /**
     * A plain string kept next to phoneDetails; this class does not keep the two in step, so they
     * can disagree.
     */
    private final String phone;
    private final PhoneDetails phoneDetails;
    /**
     * Both choices are boxed: null when the key is absent, which is not the same as false.
     */
    private final Boolean subscribeToEmails;
    private final Boolean overrideSuspiciousEmail;

    /**
     * Arguments are bound by key name, so JSON key order does not matter; none are checked for
     * null or format.
     */
    @JsonCreator
    public ContactDetails(@JsonProperty("email") String email,
                          @JsonProperty("phone") String phone,
                          @JsonProperty("phone_details") PhoneDetails phoneDetails,
                          @JsonProperty("subscribe_to_emails") Boolean subscribeToEmails,
                          @JsonProperty("override_suspicious_email") Boolean overrideSuspiciousEmail) {
        this.email = email;
        this.phone = phone;
        this.phoneDetails = phoneDetails;
        this.subscribeToEmails = subscribeToEmails;
        this.overrideSuspiciousEmail = overrideSuspiciousEmail;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("phone_details")
    public PhoneDetails getPhoneDetails() {
        return phoneDetails;
    }

    @JsonProperty("subscribe_to_emails")
    public Boolean getSubscribeToEmails() {
        return subscribeToEmails;
    }

    @JsonProperty("override_suspicious_email")
    public Boolean getOverrideSuspiciousEmail() {
        return overrideSuspiciousEmail;
    }
}
