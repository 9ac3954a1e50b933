/*
 * Describes a web verification page: Jackson fills five values plus the uuid through the creator,
 * and the class keeps them in final fields with getters only, so none of the five references can
 * be replaced after construction. The getters carry the same keys as the creator parameters, so
 * serializing the object writes the values back under the names they were read from.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.ArrayList;
import java.util.List;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Where a web verification runs: the page to open, the URL it redirects to on success, its title, the kind of web view and the domains whose pages may run JavaScript.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebVerificationResponse extends BaseResponse {

    private final String url;
    private final String successRedirectUrl;
    private final String title;
    private final String webViewType;
    /**
     * Declared as ArrayList rather than List, so Jackson deserializes the
     * "javascript_allowed_domains" array straight into an ArrayList; a missing key leaves it null,
     * not empty.
     */
    private final ArrayList<String> javaScriptAllowedDomains;

    @JsonCreator
    public WebVerificationResponse(@JsonProperty("uuid") String uuid,
                                   @JsonProperty("url") String url,
                                   @JsonProperty("success_redirect_url") String successRedirectUrl,
                                   @JsonProperty("title") String title,
                                   @JsonProperty("webview_type") String webViewType,
                                   @JsonProperty("javascript_allowed_domains") ArrayList<String> javaScriptAllowedDomains) {
        super(uuid);
        this.url = url;
        this.successRedirectUrl = successRedirectUrl;
        this.title = title;
        this.webViewType = webViewType;
        this.javaScriptAllowedDomains = javaScriptAllowedDomains;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("success_redirect_url")
    public String getSuccessRedirectUrl() {
        return successRedirectUrl;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("webview_type")
    public String getWebViewType() {
        return webViewType;
    }

    /**
     * Returns the stored list itself, so an element added or removed through it changes what this
     * response holds.
     */
    @JsonProperty("javascript_allowed_domains")
    public ArrayList<String> getJavaScriptAllowedDomains() {
        return javaScriptAllowedDomains;
    }
}
