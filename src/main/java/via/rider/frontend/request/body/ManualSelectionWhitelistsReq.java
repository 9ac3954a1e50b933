/*
 * Request body asking for the manual-selection whitelist of one type for one polygon, plus the
 * standard asker, city and client details passed to the superclass.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ManualSelectionWhitelistType;

public class ManualSelectionWhitelistsReq extends WhosAskingReq {

    /**
     * A primitive int, so polygon_id is always written as a number and cannot be null, unlike the
     * boxed city id.
     */
    private int mPolygonId;
    private ManualSelectionWhitelistType mManualSelectionWhitelistType;

    @JsonCreator
    public ManualSelectionWhitelistsReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                                        @JsonProperty("client_details") ClientDetails clientDetails,
                                        @JsonProperty("polygon_id") int polygonId,
                                        @JsonProperty("whitelist_type") ManualSelectionWhitelistType
                                                                                manualSelectionWhitelistType,
                                        @JsonProperty("city_id") Long cityId) {
        // City id comes last among the creator parameters, but it is passed to super in the asker,
        // city, client order that the superclass constructor takes.
        super(whosAsking, cityId, clientDetails);
        mPolygonId = polygonId;
        mManualSelectionWhitelistType = manualSelectionWhitelistType;
    }

    @JsonProperty("whitelist_type")
    public ManualSelectionWhitelistType getManualSelectionWhitelistType() {
        return mManualSelectionWhitelistType;
    }

    @JsonProperty("polygon_id")
    public int getPolygonId() {
        return mPolygonId;
    }
}
