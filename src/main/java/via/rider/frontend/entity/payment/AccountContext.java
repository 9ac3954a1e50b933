/*
 * Names a profile and a payment method by id for charging a booking. Jackson reads it through the
 * two-argument creator, while the no-arg constructor and setters let code build or change one
 * field at a time.
 */
package via.rider.frontend.entity.payment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Which account a booking is charged to: the profile and payment method.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountContext implements Serializable {

    /**
     * Both ids are boxed, so either may be null when not chosen or absent from the JSON; nothing
     * checks that the method belongs to the persona.
     */
    @JsonProperty("persona_id")
    private Long personaId;
    @JsonProperty("payment_method_id")
    private Long paymentMethodId;

    public AccountContext() {
    }

    @JsonCreator
    public AccountContext(@JsonProperty("persona_id") Long personaId,
            @JsonProperty("payment_method_id") Long paymentMethodId) {
        this.personaId = personaId;
        this.paymentMethodId = paymentMethodId;
    }

    @JsonProperty("persona_id")
    public Long getPersonaId() {
        return personaId;
    }

    public void setPersonaId(Long personaId) {
        this.personaId = personaId;
    }

    @JsonProperty("payment_method_id")
    public Long getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(Long paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

}
