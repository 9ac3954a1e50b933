package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An account field the sign-up and account screens hide, named by its key (email, first_name, last_name, password, phone).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HiddenAccountFields implements Serializable {

    private final String key;

    @JsonCreator
    public HiddenAccountFields(@JsonProperty("key") String key) {
        this.key = key;
    }

    @JsonProperty("key")
    public String getKey() {
        return key;
    }
}
