/*
 * Groups the support contact settings under snake_case keys, which Jackson reads into an object
 * made by the no-argument constructor. Each value is null when its key is missing. The chat
 * settings nest a ChatConfigurationMetadata under chat_configuration.
 */
package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * How riders reach support: email, phone, help centre and chat.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContactSupportConfigurations implements Serializable {

    @JsonProperty("support_email")
    private String supportEmail;
    @JsonProperty("support_phone")
    private String supportPhone;
    @JsonProperty("help_center_url")
    private String helpCenterUrl;
    /**
     * Boxed so a missing chat_enabled stays null rather than false.
     */
    @JsonProperty("chat_enabled")
    private Boolean isChatEnabled;
    @JsonProperty("chat_configuration")
    private ChatConfigurationMetadata chatConfiguration;

    public ContactSupportConfigurations() {
    }

    @JsonProperty("support_email")
    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    @JsonProperty("support_phone")
    public String getSupportPhone() {
        return supportPhone;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    @JsonProperty("help_center_url")
    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    /**
     * The explicit annotation keeps this getter in the JSON, since by default Jackson treats an
     * is-prefixed method as a getter only when it returns primitive boolean. Testing the result
     * directly in an if throws NullPointerException when it is null.
     */
    @JsonProperty("chat_enabled")
    public Boolean isChatEnabled() {
        return isChatEnabled;
    }

    public void setChatEnabled(Boolean isChatEnabled) {
        this.isChatEnabled = isChatEnabled;
    }

    @JsonProperty("chat_configuration")
    public ChatConfigurationMetadata getChatConfiguration() {
        return chatConfiguration;
    }

    public void setChatConfiguration(ChatConfigurationMetadata chatConfiguration) {
        this.chatConfiguration = chatConfiguration;
    }

}
