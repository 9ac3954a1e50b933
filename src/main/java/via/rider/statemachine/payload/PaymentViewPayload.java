/*
 * A value that holds three things: the screen a payment view request came from, the action asked
 * of the view, and the status of a persona change. Jackson can build it with the no-argument
 * constructor and set the private fields through their JsonProperty names. Code builds it with the
 * three-argument constructor. Only getters are exposed. Equality, hashing and text form all use
 * the same three fields.
 */
package via.rider.statemachine.payload;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import via.rider.analytics.enums.AccessFromScreenEnum;

/**
 * What the payment view is asked to do from the current screen: open the payment methods, or
 * change the profile (persona) with the status of that change.
 */
public class PaymentViewPayload {

    public enum PaymentViewAction {
        OPEN_PAYMENT,
        CHANGE_PROFILES
    }

    /**
     * Has no failure value; a failed change is reported as ChangePersonaErrorEvent.
     */
    public enum PersonaChangeStatus {
        PENDING,
        SENT,
        SUCCESS
    }

    @JsonProperty("accessFromScreen")
    private AccessFromScreenEnum accessFromScreen;
    @JsonProperty("paymentViewAction")
    private PaymentViewAction paymentViewAction;
    @JsonProperty("personaChangeStatus")
    private PersonaChangeStatus personaChangeStatus;

    /**
     * Lets Jackson create the object before it sets the annotated fields; until then all three
     * fields are null.
     */
    public PaymentViewPayload() {
    }

    /**
     * No argument is checked, so any field may be null.
     */
    public PaymentViewPayload(AccessFromScreenEnum accessFromScreen, PaymentViewAction paymentViewAction,
                              PersonaChangeStatus personaChangeStatus) {
        this.accessFromScreen = accessFromScreen;
        this.paymentViewAction = paymentViewAction;
        this.personaChangeStatus = personaChangeStatus;
    }

    public AccessFromScreenEnum getAccessFromScreen() {
        return accessFromScreen;
    }

    public PaymentViewAction getPaymentViewAction() {
        return paymentViewAction;
    }

    public PersonaChangeStatus getPersonaChangeStatus() {
        return personaChangeStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null fails this instanceof check. A subclass instance can equal a base instance when the
        // three fields match.
        if (!(o instanceof PaymentViewPayload)) return false;
        PaymentViewPayload that = (PaymentViewPayload) o;
        // Enums compare by identity with ==, which also treats two null fields as equal.
        return accessFromScreen == that.accessFromScreen && paymentViewAction == that.paymentViewAction
                && personaChangeStatus == that.personaChangeStatus;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects get equal hash codes.
        return Objects.hash(accessFromScreen, paymentViewAction, personaChangeStatus);
    }

    @Override
    public String toString() {
        return "PaymentViewPayload{accessFromScreen=" + accessFromScreen + ", paymentViewAction=" + paymentViewAction
                + ", personaChangeStatus=" + personaChangeStatus + "}";
    }
}
