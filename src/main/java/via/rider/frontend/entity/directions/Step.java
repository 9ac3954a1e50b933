/*
 * Jackson-mapped single step of a directions leg: start and end coordinates, an instruction string
 * and the path polyline for this segment.
 */
package via.rider.frontend.entity.directions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.location.ViaLatLng;

public class Step {
    private ViaLatLng mStartLoc;
    private ViaLatLng mEndLoc;
    /**
     * Held as raw text under "html_instructions" and not processed here, so any markup in it
     * reaches the caller unchanged.
     */
    private String mHtmlInstruction;
    private PathPolyline mEncodedPolyline;

    /**
     * The JSON keys "html_instructions" and "polyline" differ from the field names; the
     * annotations on the getters must use the same keys so output matches input.
     */
    @JsonCreator
    public Step(@JsonProperty("start_location") ViaLatLng mStartLoc, @JsonProperty("end_location") ViaLatLng mEndLoc,
                @JsonProperty("html_instructions") String mHtmlInstruction, @JsonProperty("polyline") PathPolyline mEncodedPolyline) {
        this.mStartLoc = mStartLoc;
        this.mEndLoc = mEndLoc;
        this.mHtmlInstruction = mHtmlInstruction;
        this.mEncodedPolyline = mEncodedPolyline;
    }

    @JsonProperty("polyline")
    public PathPolyline getEncodedPolyline() {
        return mEncodedPolyline;
    }

    @JsonProperty("end_location")
    public ViaLatLng getEndLoc() {
        return mEndLoc;
    }

    @JsonProperty("html_instructions")
    public String getHtmlInstruction() {
        return mHtmlInstruction;
    }

    @JsonProperty("start_location")
    public ViaLatLng getStartLoc() {
        return mStartLoc;
    }
}
