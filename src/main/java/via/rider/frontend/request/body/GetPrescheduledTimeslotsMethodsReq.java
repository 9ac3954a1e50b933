/*
 * Request body asking which prescheduling timeslot methods apply between an optional origin and a
 * destination. It always passes the single feature TODAY_NOW to the inherited supported-features
 * setter.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;

public class GetPrescheduledTimeslotsMethodsReq extends WhosAskingReq {

    @JsonProperty("destination_geopoint")
    private ViaLatLng mDestination;
    /**
     * Field and getter both carry NON_NULL, so a request built without an origin omits
     * origin_geopoint entirely, while destination_geopoint has no such rule.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("origin_geopoint")
    private ViaLatLng mOrigin;

    @JsonCreator
    public GetPrescheduledTimeslotsMethodsReq(
            @JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("city_id") Long cityId,
            @JsonProperty("client_details") ClientDetails clientDetails,
            @JsonProperty("origin_geopoint") ViaLatLng origin,
            @JsonProperty("destination_geopoint") ViaLatLng destination) {
        super(whosAsking, cityId, clientDetails);
        mOrigin = origin;
        mDestination = destination;
        // Called after the superclass constructor with an immutable one-element list; TODAY_NOW is
        // the only feature this request advertises.
        setSupportedFeatures(Collections.singletonList("TODAY_NOW"));
    }

    @JsonProperty("destination_geopoint")
    public ViaLatLng getDestination() {
        return mDestination;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("origin_geopoint")
    public ViaLatLng getOrigin() {
        return mOrigin;
    }
}
