/*
 * Declares no fields. Jackson builds it through the empty constructor and, because unknown
 * properties are ignored, drops every key of the JSON object.
 */
package via.rider.frontend.entity.card;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The brand of a credit card.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditCardType implements Serializable {


    @JsonCreator
    public CreditCardType() {
    }
}
