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

    /** The chat service's account key, which SunshineChatRepository keeps. */
    @JsonProperty("account_key")
    private String accountKey;

    @JsonCreator
    public ChatConfigurationMetadata() {
    }

    @JsonProperty("account_key")
    public String getAccountKey() {
        return accountKey;
    }
}
