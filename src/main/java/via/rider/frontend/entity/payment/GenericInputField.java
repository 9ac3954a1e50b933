package via.rider.frontend.entity.payment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An input field a payment method asks the rider to fill in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GenericInputField implements Serializable {


    @JsonCreator
    public GenericInputField() {
    }
}
