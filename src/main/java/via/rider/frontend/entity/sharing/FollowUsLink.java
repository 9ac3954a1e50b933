package via.rider.frontend.entity.sharing;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A link to one of the service's social pages: its type (Facebook, Twitter, Instagram), the page id
 * the native app opens and the web address used when that app is not installed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowUsLink implements Serializable {
    private final String type;
    private final String pageId;
    private final String url;

    @JsonCreator
    public FollowUsLink(@JsonProperty("type") String type,
                        @JsonProperty("page_id") String pageId,
                        @JsonProperty("url") String url) {
        this.type = type;
        this.pageId = pageId;
        this.url = url;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("page_id")
    public String getPageId() {
        return pageId;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }
}
