/*
 * Holds one rider profile as read from JSON: id, email, display name, type, default payment method
 * id and email verification. Jackson uses the six-argument creator, while the no-arg constructor
 * and setters let code build or edit an instance field by field. Every field is boxed or a String,
 * so an absent key stays null.
 */
package via.rider.frontend.entity.person;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * One profile (persona) of the rider: personal or business, with its email and the payment method it charges by default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonaInfo implements Serializable {

    @JsonProperty("persona_id")
    private Long personaId;
    @JsonProperty("email")
    private String email;
    @JsonProperty("persona_name")
    private String name;
    @JsonProperty("persona_type")
    private PersonaType personaType;
    /**
     * An id only: nothing here resolves it to a method, and it is null when the key is absent.
     */
    @JsonProperty("default_payment_method_id")
    private Long defaultPaymentMethodId;
    /**
     * Boxed Boolean with three states: true, false, and null for a missing key.
     */
    @JsonProperty("is_email_verified")
    private Boolean isEmailVerified;

    public PersonaInfo() {
    }

    /**
     * Stores each argument as given without null or format checks; persona_name binds to the field
     * called name.
     */
    @JsonCreator
    public PersonaInfo(@JsonProperty("persona_id") Long personaId,
            @JsonProperty("email") String email,
            @JsonProperty("persona_name") String name,
            @JsonProperty("persona_type") PersonaType personaType,
            @JsonProperty("default_payment_method_id") Long defaultPaymentMethodId,
            @JsonProperty("is_email_verified") Boolean isEmailVerified) {
        this.personaId = personaId;
        this.email = email;
        this.name = name;
        this.personaType = personaType;
        this.defaultPaymentMethodId = defaultPaymentMethodId;
        this.isEmailVerified = isEmailVerified;
    }

    @JsonProperty("persona_id")
    public Long getPersonaId() {
        return personaId;
    }

    public void setPersonaId(Long personaId) {
        this.personaId = personaId;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("persona_name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("persona_type")
    public PersonaType getPersonaType() {
        return personaType;
    }

    public void setPersonaType(PersonaType personaType) {
        this.personaType = personaType;
    }

    @JsonProperty("default_payment_method_id")
    public Long getDefaultPaymentMethodId() {
        return defaultPaymentMethodId;
    }

    public void setDefaultPaymentMethodId(Long defaultPaymentMethodId) {
        this.defaultPaymentMethodId = defaultPaymentMethodId;
    }

    /**
     * Named explicitly so it is written under is_email_verified; the result may be null, and
     * unboxing it then throws NullPointerException.
     */
    @JsonProperty("is_email_verified")
    public Boolean isEmailVerified() {
        return isEmailVerified;
    }

    public void setEmailVerified(Boolean isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

}
