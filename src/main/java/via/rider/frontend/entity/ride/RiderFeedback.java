/*
 * Holds the feedback a rider gives on one ride, in the JSON shape the backend uses. Jackson builds
 * it through the annotated constructor and writes it through the annotated getters.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The rider's feedback on a ride: stars, chosen labels and a comment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderFeedback implements Serializable {

    @JsonProperty("ride_id")
    private Long rideId;
    @JsonProperty("stars")
    private Integer stars;
    /**
     * Ids of the labels the rider picked, in the order given; duplicates are not removed.
     */
    @JsonProperty("label_ids")
    private List<Long> labelIds;
    @JsonProperty("comment")
    private String comment;

    public RiderFeedback() {
    }

    /**
     * Stores each argument as given: stars is not range-checked, and the label list is kept by
     * reference, so later changes by the caller show through. Any argument may be null.
     */
    @JsonCreator
    public RiderFeedback(@JsonProperty("ride_id") Long rideId,
            @JsonProperty("stars") Integer stars,
            @JsonProperty("label_ids") List<Long> labelIds,
            @JsonProperty("comment") String comment) {
        this.rideId = rideId;
        this.stars = stars;
        this.labelIds = labelIds;
        this.comment = comment;
    }

    @JsonProperty("ride_id")
    public Long getRideId() {
        return rideId;
    }

    public void setRideId(Long rideId) {
        this.rideId = rideId;
    }

    @JsonProperty("stars")
    public Integer getStars() {
        return stars;
    }

    public void setStars(Integer stars) {
        this.stars = stars;
    }

    @JsonProperty("label_ids")
    public List<Long> getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(List<Long> labelIds) {
        this.labelIds = labelIds;
    }

    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
