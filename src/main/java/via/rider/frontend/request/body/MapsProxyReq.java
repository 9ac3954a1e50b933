/*
 * Request body for relaying a maps call through a proxy. api_id picks which call, using one of the
 * six API_ constants, and api_parameters holds that call's arguments as a name-to-value map.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class MapsProxyReq extends WhosAskingReq {

    /**
     * Ids 0 to 5 are sent as api_id; for example, a geocode call is built with API_GEOCODE, which
     * is 1.
     */
    public static final int API_AUTOCOMPLETE = 0;
    public static final int API_GEOCODE = 1;
    public static final int API_REVERSE_GEOCODE = 2;
    public static final int API_PLACES_DETAILS = 3;
    public static final int API_SNAP_TO_ROADS = 4;
    public static final int API_DIRECTIONS = 5;
    @JsonProperty("api_parameters")
    private final HashMap<String, Object> mApiParameters;
    @JsonProperty("api_id")
    private final int mApiId;

    @JsonCreator
    public MapsProxyReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("city_id") Long cityId,
                           @JsonProperty("client_details") ClientDetails clientDetails,
                           @JsonProperty("api_parameters") HashMap<String, Object> apiParameters,
                           @JsonProperty("api_id") int apiId) {
        super(whosAsking, cityId, clientDetails);
        // The map is stored by reference, so entries the caller adds before serialization are sent
        // too.
        mApiParameters = apiParameters;
        mApiId = apiId;
    }

    @JsonProperty("api_id")
    public int getApiId() {
        return mApiId;
    }

    @JsonProperty("api_parameters")
    public HashMap<String, Object> getApiParameters() {
        return mApiParameters;
    }
}
