/*
 * Mutable bean for one kind of extra passenger or item a rider can add, filled by Jackson or
 * through its setters. It carries the current count together with its minimum and maximum.
 * setCurrentPassengersCount takes any value, null or outside the limits included, so code that
 * lets the rider change the count must keep it in range itself.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A kind of passenger or item a rider may bring (plus one), with how many come on the ride now and the limits.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlusOneType implements Serializable {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("description")
    private String description;
    /**
     * The classification is kept as a raw string, and this class does not restrict its values.
     */
    @JsonProperty("classification")
    private String classification;
    /**
     * All three counts are boxed Integer and each may be null when its key is absent, so check for
     * null before comparing; for example, a current count of 2 against a maximum of 3 leaves room
     * for one more.
     */
    @JsonProperty("current_passengers_count")
    private Integer currentPassengersCount;
    @JsonProperty("minimum_passengers_count")
    private Integer minimumPassengersCount;
    @JsonProperty("maximum_passengers_count")
    private Integer maximumPassengersCount;
    @JsonProperty("icon_url")
    private String iconUrl;

    /**
     * Jackson uses this no-argument constructor and sets the fields afterwards.
     */
    public PlusOneType() {
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    @JsonProperty("classification")
    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    @JsonProperty("current_passengers_count")
    public Integer getCurrentPassengersCount() {
        return currentPassengersCount;
    }

    public void setCurrentPassengersCount(Integer currentPassengersCount) {
        this.currentPassengersCount = currentPassengersCount;
    }

    @JsonProperty("minimum_passengers_count")
    public Integer getMinimumPassengersCount() {
        return minimumPassengersCount;
    }

    public void setMinimumPassengersCount(Integer minimumPassengersCount) {
        this.minimumPassengersCount = minimumPassengersCount;
    }

    @JsonProperty("maximum_passengers_count")
    public Integer getMaximumPassengersCount() {
        return maximumPassengersCount;
    }

    public void setMaximumPassengersCount(Integer maximumPassengersCount) {
        this.maximumPassengersCount = maximumPassengersCount;
    }

    @JsonProperty("icon_url")
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
