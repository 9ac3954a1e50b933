/*
 * Request body listing the configuration keys to fetch, sent with the standard asker, city and
 * client details.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class GetConfigurationReq extends WhosAskingReq {
    private final List<String> keys;

    @JsonCreator
    public GetConfigurationReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
            @JsonProperty("client_details") ClientDetails clientDetails, @JsonProperty("city_id") Long cityId,
            @JsonProperty("keys") List<String> keys) {
        super(whosAsking, cityId, clientDetails);
        // The list reference is stored as given, so changes the caller makes to it before
        // serialization appear in the keys sent.
        this.keys = keys;
    }

    @JsonProperty("keys")
    public List<String> getKeys() {
        return keys;
    }
}
