/*
 * Describes one sub-service from the service configuration: an id, a name, a description and a
 * logo address. Each is a string under its snake_case key and is null when the key is absent.
 * Jackson builds it with the no-argument constructor and skips unknown keys.
 */
package via.rider.frontend.entity.rider.services;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A sub-service as the service configuration describes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlexityServiceEntity implements Serializable {

    /**
     * Read from id; it is null when absent, so lookups by id need a null check.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("description")
    private String description;
    @JsonProperty("logo_url")
    private String logoUrl;

    public FlexityServiceEntity() {
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("logo_url")
    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

}
