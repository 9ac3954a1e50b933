/*
 * Describes one sub-service on the rider's account with five string fields under snake_case keys.
 * Jackson reads them into an object made by the no-argument constructor and skips unknown keys.
 */
package via.rider.frontend.entity.rider.services;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A sub-service active on the rider's account, as the account lists it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountSubServiceEntity implements Serializable {

    /**
     * Kept as a plain string, so any value the backend sends is accepted unchanged rather than
     * checked against a fixed set.
     */
    @JsonProperty("type")
    private String type;
    @JsonProperty("name")
    private String name;
    /**
     * Separate from name: name and display_name are read from different keys, and either can be
     * null on its own.
     */
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("description")
    private String description;
    @JsonProperty("icon_url")
    private String iconUrl;

    public AccountSubServiceEntity() {
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("display_name")
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Null when no icon_url is sent.
     */
    @JsonProperty("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
