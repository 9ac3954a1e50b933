/*
 * Mutable bean for one leg in a trip proposal preview, filled by Jackson and exposed to other code
 * through MultiLegTypeProvider. The raw type string is stored as parsed; getMultiLegType maps it
 * to MultiLegType on every call, and isWalkingType builds on that, so both follow any later
 * setType. The two derived getters are marked JsonIgnore so they are not written out as extra keys
 * when the object is serialized.
 */
package via.rider.frontend.entity.ride.recurring;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;
import via.rider.activities.multileg.MultiLegType;
import via.rider.features.intermodal.model.MultiLegTypeProvider;
import via.rider.frontend.entity.directions.AlternativeLine;

/**
 * One leg of a proposed trip as the proposal previews it: its type, labels, whether it is walking or can be tracked live, and the other lines that serve it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LegPreview implements Serializable, MultiLegTypeProvider {

    @JsonProperty("type")
    private String type;
    /**
     * The explicit key matters here: from the getter name isTrackable alone, Jackson would name
     * the property trackable.
     */
    @JsonProperty("is_trackable")
    private boolean isTrackable;
    @JsonProperty("labels")
    private List<String> labels;
    @JsonProperty("title")
    private String title;
    /**
     * The departure and arrival times are boxed Long values, so a missing key leaves them null
     * instead of 0.
     */
    @JsonProperty("departure_ts")
    private Long departureTs;
    @JsonProperty("arrival_ts")
    private Long arrivalTs;
    /**
     * Null when the key is absent, so callers must check it before iterating.
     */
    @JsonProperty("alternative_lines")
    private List<AlternativeLine> alternativeLines;

    public LegPreview() {
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The leg's type as the app knows it; null for a type string it doesn't know. */
    @JsonIgnore
    @Override
    public MultiLegType getMultiLegType() {
        // The type is converted again on each call rather than cached, so a type changed through
        // setType is picked up at once.
        return MultiLegType.fromType(type);
    }

    /** True for a walking leg. */
    @JsonIgnore
    public boolean isWalkingType() {
        // Enum constants are singletons, so == is enough, and a null from an unknown type gives
        // false instead of throwing.
        return getMultiLegType() == MultiLegType.WALKING;
    }

    @JsonProperty("is_trackable")
    public boolean isTrackable() {
        return isTrackable;
    }

    public void setTrackable(boolean isTrackable) {
        this.isTrackable = isTrackable;
    }

    @JsonProperty("labels")
    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("departure_ts")
    public Long getDepartureTs() {
        return departureTs;
    }

    public void setDepartureTs(Long departureTs) {
        this.departureTs = departureTs;
    }

    @JsonProperty("arrival_ts")
    public Long getArrivalTs() {
        return arrivalTs;
    }

    public void setArrivalTs(Long arrivalTs) {
        this.arrivalTs = arrivalTs;
    }

    @JsonProperty("alternative_lines")
    public List<AlternativeLine> getAlternativeLines() {
        return alternativeLines;
    }

    public void setAlternativeLines(List<AlternativeLine> alternativeLines) {
        this.alternativeLines = alternativeLines;
    }

}
