/*
 * Holds five web addresses of the rider configuration, each under its own snake_case key, read
 * into an object made by the no-argument constructor. Any link the configuration omits stays null,
 * and unknown keys are skipped. For example, {"faq_url":"u","extra":1} leaves faqUrl as "u" and
 * the other four null.
 */
package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Web links of the rider configuration: terms, privacy policy, help centre and FAQ.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderConfigurationLinks implements Serializable {

    @JsonProperty("terms_of_service_url")
    private String termsOfServiceUrl;
    @JsonProperty("privacy_policy_url")
    private String privacyPolicyUrl;
    /**
     * Shares its key name with ContactSupportConfigurations, but the two are separate fields, and
     * one can be set while the other is null.
     */
    @JsonProperty("help_center_url")
    private String helpCenterUrl;
    @JsonProperty("faq_url")
    private String faqUrl;
    @JsonProperty("accessibility_url")
    private String accessibilityUrl;

    public RiderConfigurationLinks() {
    }

    @JsonProperty("terms_of_service_url")
    public String getTermsOfServiceUrl() {
        return termsOfServiceUrl;
    }

    public void setTermsOfServiceUrl(String termsOfServiceUrl) {
        this.termsOfServiceUrl = termsOfServiceUrl;
    }

    @JsonProperty("privacy_policy_url")
    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    @JsonProperty("help_center_url")
    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    @JsonProperty("faq_url")
    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    /**
     * Returns the address as received; nothing in this class checks that it is a well-formed URL.
     */
    @JsonProperty("accessibility_url")
    public String getAccessibilityUrl() {
        return accessibilityUrl;
    }

    public void setAccessibilityUrl(String accessibilityUrl) {
        this.accessibilityUrl = accessibilityUrl;
    }

}
