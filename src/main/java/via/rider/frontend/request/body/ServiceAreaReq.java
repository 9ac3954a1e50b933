/*
 * Request body for the service area, adding a sub-service list, supported features and a
 * manual-selection flag to the WhosAskingReq fields. The constructor hands the feature list to
 * WhosAskingReq.setSupportedFeatures and keeps the sub-services here.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

/**
 * {@linkplain BaseReq} for a service area request.
 */
public class ServiceAreaReq extends WhosAskingReq {
    /**
     * Starts as true and nothing in this class changes it, so support_manual_selection is written
     * as true.
     */
    private boolean mIsSupportManualSelection = true;
    private List<String> subservices;

    @JsonCreator
    public ServiceAreaReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                          @JsonProperty("client_details") ClientDetails clientDetails,
                          @JsonProperty("city_id") Long cityId,
                          @JsonProperty("subservices") List<String> subservices,
                          @JsonProperty("supported_features") List<String> supportedFeatures) {
        super(whosAsking, cityId, clientDetails);
        setSupportedFeatures(supportedFeatures);
        this.subservices = subservices;
    }

    /**
     * Overrides a superclass method to return the list stored by the constructor, which may be
     * null.
     */
    @Override
    public List<String> getSubServices() {
        return subservices;
    }

    @JsonProperty("support_manual_selection")
    public boolean isSupportManualSelection() {
        return mIsSupportManualSelection;
    }
}
