/*
 * Base request body that adds who is asking, the city id and an optional supported-features list
 * to the client details kept by BaseReq. The identity and city are fixed at construction. The
 * feature list stays null unless a subclass or caller sets it through setSupportedFeatures. A null
 * feature list or identity is left out of the written JSON.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

/**
 * {@linkplain BaseReq} that also carries who is asking and the city.
 */
public class WhosAskingReq extends BaseReq {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("supported_features")
    private List<String> mSupportedFeatures;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("whos_asking")
    private final WhoAmI mWhoAmI;

    /**
     * Unlike the other two fields, this one has no NON_NULL marker and is written as city_id
     * through its getter.
     */
    private final Long mCityId;

    @JsonCreator
    public WhosAskingReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                         @JsonProperty("city_id") Long cityId,
                         @JsonProperty("client_details") ClientDetails clientDetails) {
        super(clientDetails);
        mWhoAmI = whosAsking;
        mCityId = cityId;
    }

    @JsonProperty("city_id")
    public Long getCityId() {
        return mCityId;
    }

    @JsonProperty("whos_asking")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public WhoAmI getWhosAsking() {
        return mWhoAmI;
    }

    /**
     * Sets supported front end features
     *
     * @param features list of feature names
     */
    public void setSupportedFeatures(List<String> features) {
        // Stores the list reference as given, replacing any earlier one. Passing null removes
        // supported_features from the written JSON.
        mSupportedFeatures = features;
    }
}
