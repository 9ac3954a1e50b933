/*
 * Describes one support action for a ride: a numeric id, title, type and icon address under
 * snake_case keys. Jackson builds it with the no-argument constructor and skips unknown keys.
 */
package via.rider.frontend.entity.support;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A support action offered for a ride: its id, title and type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportAction implements Serializable {

    /**
     * A Long rather than long, so a missing id stays null instead of becoming 0.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("type")
    private String type;
    /**
     * Null when the action has no icon_url.
     */
    @JsonProperty("icon_url")
    private String iconUrl;

    public SupportAction() {
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
