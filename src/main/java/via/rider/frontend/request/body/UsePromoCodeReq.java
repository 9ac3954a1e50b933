/*
 * Request body that applies a promo code, sent along with the WhosAskingReq fields and a fixed
 * wav_multi_city_support flag.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class UsePromoCodeReq extends WhosAskingReq {

    /**
     * The single constructor sets this to true and no parameter changes it, so
     * wav_multi_city_support is always written as true.
     */
    private final boolean mSupportWavMulticity;

    /**
     * Stored as given, with no check for null or empty.
     */
    private String promoCode;

    @JsonCreator
    public UsePromoCodeReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                           @JsonProperty("city_id") Long cityId,
                           @JsonProperty("promo_code") String promoCode,
                           @JsonProperty("client_details") ClientDetails clientDetails) {

        super(whosAsking, cityId, clientDetails);
        mSupportWavMulticity = true;
        this.promoCode = promoCode;
    }

    @JsonProperty("promo_code")
    public String getPromoCode() {
        return promoCode;
    }

    @JsonProperty("wav_multi_city_support")
    public boolean isSupportWavMulticity() {
        return mSupportWavMulticity;
    }
}
