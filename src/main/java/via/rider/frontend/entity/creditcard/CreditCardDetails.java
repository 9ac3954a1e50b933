/*
 * Carries no fields. Deserializing calls the empty constructor, and because unknown properties are
 * ignored, every key of the object is discarded.
 */
package via.rider.frontend.entity.creditcard;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The details of a credit card being added.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditCardDetails implements Serializable {


    @JsonCreator
    public CreditCardDetails() {
    }
}
