package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Settings of the support chat.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatConfigurationMetadata implements Serializable {


    @JsonCreator
    public ChatConfigurationMetadata() {
    }
}
