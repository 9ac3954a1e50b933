/*
 * Jackson-mapped leg of a directions route: its ordered steps, start and end coordinates, and
 * start and end addresses, read from snake_case keys and written back under the same keys. A Route
 * holds a list of these, and each Leg holds a list of Step objects, which form the finer segments
 * of the path.
 */
package via.rider.frontend.entity.directions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.location.ViaLatLng;

public class Leg {
    /**
     * The list passed to the constructor is stored as is, and getSteps() returns that same
     * reference, so changes made through the getter show up in this Leg.
     */
    private List<Step> mSteps;
    private ViaLatLng mStartLoc;
    private ViaLatLng mEndLoc;
    private String mStartAddress;
    private String mEndAddress;

    /**
     * Jackson passes null for any missing key, including "steps", so callers must not assume the
     * step list is present.
     */
    @JsonCreator
    public Leg(@JsonProperty("steps") List<Step> mSteps,
                @JsonProperty("start_location") ViaLatLng mStartLoc,
                @JsonProperty("end_location") ViaLatLng mEndLoc,
                @JsonProperty("start_address") String mStartAddress,
                @JsonProperty("end_address") String mEndAddress) {
        this.mSteps = mSteps;
        this.mStartLoc = mStartLoc;
        this.mEndLoc = mEndLoc;
        this.mStartAddress = mStartAddress;
        this.mEndAddress = mEndAddress;
    }

    @JsonProperty("end_address")
    public String getEndAddress() {
        return mEndAddress;
    }

    @JsonProperty("end_location")
    public ViaLatLng getEndLoc() {
        return mEndLoc;
    }

    @JsonProperty("start_address")
    public String getStartAddress() {
        return mStartAddress;
    }

    @JsonProperty("start_location")
    public ViaLatLng getStartLoc() {
        return mStartLoc;
    }

    @JsonProperty("steps")
    public List<Step> getSteps() {
        return mSteps;
    }
}
