/*
 * Carries the single "website_url" value; Jackson reads it through the annotated constructor and
 * writes it back under the same key.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * About screen settings from the features section.
 */
public class About implements Serializable {

    private final String websiteUrl;

    /**
     * A missing key arrives as null.
     */
    @JsonCreator
    public About(@JsonProperty("website_url") String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    @JsonProperty("website_url")
    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
