package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Address settings from the features section. With decoration on, built addresses go through the address decorator.
 */
public class AddressConfiguration implements Serializable {

    private final boolean addressDecoration;

    @JsonCreator
    public AddressConfiguration(@JsonProperty("address_decoration") boolean addressDecoration) {
        this.addressDecoration = addressDecoration;
    }

    @JsonProperty("address_decoration")
    public boolean isAddressDecoration() {
        return addressDecoration;
    }
}
