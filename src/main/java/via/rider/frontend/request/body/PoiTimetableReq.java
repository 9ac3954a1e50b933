package via.rider.frontend.request.body;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;

/**
 * This is a request's forwarded parameters:
 *
 * - poi_id - The ID of the POI.
 *
 * - origin - The initial location for this trip.
 *
 * - destination - The destination; also sent as location.
 *
 * - timetable_from_timestamp - Timetables retrieved will start from this timestamp, sent in seconds.
 *
 * - timetable_read_only - Always sent as true.
 *
 * - walking_time_to_wlp - [OPTIONAL] The walking time from the origin of the request to WLP.
 */
public class PoiTimetableReq extends WhosAskingReq {

    private final String mPoiId;
    private final ViaLatLng mOrigin;
    private final ViaLatLng mDestination;
    private final ViaLatLng mLocation;
    private final Double mTimestamp;
    private final Long mWalkingTimeToWlp;
    private final boolean mTimetableReadOnly;

    public PoiTimetableReq(
            @JsonProperty("whos_asking") WhoAmI whoAmI,
            @JsonProperty("city_id") Long cityId,
            @JsonProperty("client_details") ClientDetails clientDetails,
            @JsonProperty("poi_id") String poiId,
            @JsonProperty("origin") ViaLatLng origin,
            @JsonProperty("destination") ViaLatLng destination,
            @JsonProperty("timetable_from_timestamp") Long timestamp,
            @JsonProperty("walking_time_to_wlp") Long walkingTime) {
        super(whoAmI, cityId, clientDetails);

        mPoiId = poiId;
        mOrigin = origin;
        mDestination = destination;
        // location always mirrors destination, and both keys are sent with the same object.
        mLocation = destination;
        // The timestamp arrives in milliseconds and is sent in seconds, so 1500 becomes 1.5.
        // Unboxing a null timestamp throws NullPointerException, so callers must pass a value.
        mTimestamp = (double) timestamp / 1000.0;
        mWalkingTimeToWlp = walkingTime;
        // Fixed to true for every request; no constructor argument can change it.
        mTimetableReadOnly = true;
    }

    @JsonProperty("destination")
    public ViaLatLng getDestination() {
        return mDestination;
    }

    @JsonProperty("location")
    public ViaLatLng getLocation() {
        return mLocation;
    }

    @JsonProperty("origin")
    public ViaLatLng getOrigin() {
        return mOrigin;
    }

    @JsonProperty("poi_id")
    public String getPoiId() {
        return mPoiId;
    }

    @Nullable
    @JsonProperty("timetable_from_timestamp")
    public Double getTimestamp() {
        return mTimestamp;
    }

    @Nullable
    @JsonProperty("walking_time_to_wlp")
    public Long getWalkingTimeToWlp() {
        return mWalkingTimeToWlp;
    }

    @JsonProperty("timetable_read_only")
    public boolean isTimetableReadOnly() {
        return mTimetableReadOnly;
    }
}
