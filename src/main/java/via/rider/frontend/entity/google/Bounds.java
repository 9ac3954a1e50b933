/*
 * Jackson-mapped rectangle given by its northeast and southwest corner coordinates. Geometry uses
 * it both for bounds and for viewport.
 */
package via.rider.frontend.entity.google;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.location.ViaLatLng;

public class Bounds {
    /**
     * The corners are stored as given; nothing checks that the northeast corner actually lies
     * north and east of the southwest one.
     */
    private ViaLatLng mNorthEast;
    private ViaLatLng mSouthWest;

    @JsonCreator
    public Bounds(@JsonProperty("northeast") ViaLatLng mNorthEast,
                  @JsonProperty("southwest") ViaLatLng mSouthWest) {
        this.mNorthEast = mNorthEast;
        this.mSouthWest = mSouthWest;
    }

    @JsonProperty("northeast")
    public ViaLatLng getNorthEast() {
        return mNorthEast;
    }

    @JsonProperty("southwest")
    public ViaLatLng getSouthWest() {
        return mSouthWest;
    }
}
