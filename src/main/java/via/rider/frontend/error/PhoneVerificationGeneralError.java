/*
 * Extends TException with contact details for a failed phone verification. Jackson builds it from
 * "message", "error", "uuid" and "contact_us", passing the first three to the superclass and
 * keeping the contact details here.
 */
package via.rider.frontend.error;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.misc.ContactUs;

public class PhoneVerificationGeneralError extends TException {

    private ContactUs mContactUs;

    @JsonCreator
    public PhoneVerificationGeneralError(@JsonProperty("message") String message,
                                         @JsonProperty("error") String error,
                                         @JsonProperty("uuid") String uuid,
                                         @JsonProperty("contact_us") ContactUs contactUs) {
        super(message, error, uuid);
        mContactUs = contactUs;

    }

    /**
     * Returns null when the input had no "contact_us" key.
     */
    @JsonProperty("contact_us")
    public ContactUs getContactUs() {
        return mContactUs;
    }
}
