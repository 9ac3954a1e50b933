/*
 * Jackson-mapped directions route made of an ordered list of legs and a summary string.
 */
package via.rider.frontend.entity.directions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Route {
    /**
     * Stored and returned as the same list reference. It is null when "legs" is missing.
     */
    private List<Leg> mLegs;
    private String mSummary;

    @JsonCreator
    public Route(@JsonProperty("legs") List<Leg> mLegs, @JsonProperty("summary") String mSummary) {
        this.mLegs = mLegs;
        this.mSummary = mSummary;
    }

    @JsonProperty("legs")
    public List<Leg> getLegs() {
        return mLegs;
    }

    @JsonProperty("summary")
    public String getSummary() {
        return mSummary;
    }
}
