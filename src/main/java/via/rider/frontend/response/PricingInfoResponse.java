/*
 * Holds the pricing details sent with a response uuid: a pricing scheme, a popup, a pricing type
 * string and a currency. Jackson fills the fields through the constructor. The scheme, popup and
 * type getters write back under the keys they were read from.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.pricing.PricingPopup;
import via.rider.frontend.entity.pricing.PricingScheme;
import via.rider.infra.frontend.response.BaseResponse;

public class PricingInfoResponse extends BaseResponse {

    private PricingScheme mScheme;
    private PricingPopup mPopup;
    private String mPricingType;
    private String mCurrency;

    @JsonCreator
    public PricingInfoResponse(@JsonProperty("uuid") String uuid,
                               @JsonProperty("pricing_scheme") PricingScheme mScheme,
                               @JsonProperty("pricing_popup") PricingPopup pricingPopup,
                               @JsonProperty("pricing_type") String pricingType,
                               @JsonProperty("currency") String currency) {
        super(uuid);
        this.mScheme = mScheme;
        this.mPopup = pricingPopup;
        this.mPricingType = pricingType;
        this.mCurrency = currency;
    }

    public String getCurrency() {
        return mCurrency;
    }

    @JsonProperty("pricing_popup")
    public PricingPopup getPopup() {
        return mPopup;
    }

    @JsonProperty("pricing_type")
    public String getPricingType() {
        return mPricingType;
    }

    @JsonProperty("pricing_scheme")
    public PricingScheme getScheme() {
        return mScheme;
    }
}
