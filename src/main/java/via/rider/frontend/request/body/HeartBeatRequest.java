/*
 * Periodic status report carrying recent location observations, an optional proposal id, the
 * battery level and whether the app is in the background. It is always tagged with two supported
 * features. It does not extend a request base class, so no asker, city or client details are
 * included.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

import via.rider.frontend.entity.location.LocationObservation;

public class HeartBeatRequest {

    private final Integer batteryLevel;
    private List<LocationObservation> locationData;
    private Long proposalId;
    /**
     * This is a primitive, so it can never be null and is_background always carries true or false.
     */
    private boolean isBackground;
    private List<String> supportedFeatures;

    @JsonCreator
    public HeartBeatRequest(@JsonProperty("location_data") List<LocationObservation> locationData,
            @JsonProperty("proposal_id") Long proposalId, @JsonProperty("client_battery_level") Integer batteryLevel,
            @JsonProperty("is_background") boolean isBackground) {
        this.locationData = locationData;
        this.proposalId = proposalId;
        this.batteryLevel = batteryLevel;
        this.isBackground = isBackground;
        // Arrays.asList gives a fixed-size list backed by the array: elements can be replaced, but
        // adding or removing throws.
        supportedFeatures = Arrays.asList(new String[]{"INTER_MODAL", "PENDING_FOR_ASSIGNMENT"});
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("supported_features")
    private List<String> getSupportedFeatures() {
        return supportedFeatures;
    }

    @JsonProperty("client_battery_level")
    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    @JsonProperty("location_data")
    public List<LocationObservation> getLocationData() {
        return locationData;
    }

    @JsonProperty("proposal_id")
    public Long getProposalId() {
        return proposalId;
    }

    @JsonProperty("is_background")
    public boolean isBackground() {
        return isBackground;
    }
}
