/*
 * Mutable bean for an unavailable provider's button, filled by Jackson from the text, type and url
 * keys. The type and url are kept as raw strings, so whatever a type value means is decided by the
 * code that handles the action.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The button an unavailable provider offers: its text and what it does.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnavailableProviderAction implements Serializable {

    @JsonProperty("text")
    private String text;
    @JsonProperty("type")
    private String type;
    @JsonProperty("url")
    private String url;

    /**
     * No-argument constructor so Jackson can create the object and then set its fields.
     */
    public UnavailableProviderAction() {
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
