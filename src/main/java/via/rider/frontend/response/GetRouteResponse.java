/*
 * Carries a route as two lists, the path points under "route" and the stops under "stops", plus a
 * notify distance in meters. The constructor sets the final fields once, and each getter returns
 * its field under the matching JSON key.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.ride.RoutePoint;
import via.rider.frontend.entity.ride.StopPoint;
import via.rider.infra.frontend.response.BaseResponse;

public class GetRouteResponse extends BaseResponse {

    private final List<RoutePoint> mRoutePoints;
    private final List<StopPoint> mStopPoints;
    /**
     * Meters before a stop, per the "meters_before_stop_notify" key; as a primitive int it holds 0
     * when Jackson's defaults meet a missing key.
     */
    private final int mNotifyDistance;

    public GetRouteResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("route") List<RoutePoint> routePoints,
            @JsonProperty("stops") List<StopPoint> stopPoints,
            @JsonProperty("meters_before_stop_notify") int notifyDistance) {
        super(uuid);
        this.mRoutePoints = routePoints;
        this.mStopPoints = stopPoints;
        this.mNotifyDistance = notifyDistance;
    }

    @JsonProperty("meters_before_stop_notify")
    public int getNotifyDistance() {
        return mNotifyDistance;
    }

    @JsonProperty("route")
    public List<RoutePoint> getRoutePoints() {
        return mRoutePoints;
    }

    @JsonProperty("stops")
    public List<StopPoint> getStopPoints() {
        return mStopPoints;
    }

}
