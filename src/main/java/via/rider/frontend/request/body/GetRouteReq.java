/*
 * Request body naming one route by its identifier string, with the usual asker, city and client
 * details forwarded to the superclass.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class GetRouteReq extends WhosAskingReq {

    private final String mRouteIdentifier;

    @JsonCreator
    public GetRouteReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("city_id") Long cityId,
                       @JsonProperty("route_identifier") String mRouteIdentifier,
                       @JsonProperty("client_details") ClientDetails clientDetails) {
        super(whosAsking, cityId, clientDetails);
        // The constructor parameter has the same m-prefixed name as the field, so the this
        // qualifier is what makes the assignment reach the field rather than the parameter.
        this.mRouteIdentifier = mRouteIdentifier;
    }

    @JsonProperty("route_identifier")
    public String getRouteIdentifier() {
        return mRouteIdentifier;
    }
}
