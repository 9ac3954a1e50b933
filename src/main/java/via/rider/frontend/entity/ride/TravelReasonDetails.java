/*
 * Immutable pair of travel-reason values read from JSON: the display text and the reason code,
 * which arrives under the key travel_reason and is exposed as the type. Both are set once by the
 * Jackson creator, and the getters write them back under the same keys.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class TravelReasonDetails {

    private final String mTravelReasonText;

    private final String mTravelReasonType;

    @JsonCreator
    public TravelReasonDetails(@JsonProperty(value = "travel_reason_text") String travelReasonText, @JsonProperty(value = "travel_reason") String travelReason) {
        this.mTravelReasonText = travelReasonText;
        this.mTravelReasonType = travelReason;
    }

    @JsonProperty(value = "travel_reason_text")
    public String getTravelReasonText() {
        return this.mTravelReasonText;
    }

    @JsonProperty(value = "travel_reason")
    public String getTravelReasonType() {
        return this.mTravelReasonType;
    }
}
