/*
 * Request body for a web verification step. It is built on BaseReq with client details only,
 * rather than on WhosAskingReq, so it keeps its own city id. Three constructors fill different
 * subsets: the first sets environment, city, stage, locale and payment details; the second sets
 * the same plus an extra-parameters map; the third sets city, stage, locale and a proposal UUID.
 * Any field a constructor skips stays null, and each getter writes its value under its own JSON
 * key.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.purchase.PurchaseDetails;

public class WebVerificationReq extends BaseReq {

    /**
     * Kept here rather than inherited, because BaseReq is given only the client details.
     */
    private Long mCityId;
    private String mStage;
    /**
     * Set only by the constructor that takes a proposal UUID, and null after the other two.
     */
    private String mProposalUuid;
    /**
     * Set only by the first two constructors.
     */
    private String mEnv;
    private String mCurrentLocale;
    /**
     * Set only by the first two constructors, and written as payment_details through
     * getPaymentRequest.
     */
    private PurchaseDetails mPaymentDetails;
    /**
     * Set only by the second constructor, which reads it from extra_params, and null otherwise.
     */
    private Map<String, String> mExtraDetails;

    /**
     * Constructor for {@link WebVerificationReq}
     *
     * @param clientDetails {@link ClientDetails}
     * @param env           The environment
     * @param cityId        ID of the city
     * @param stage         Verification stage
     * @param locale        Current app locale
     */
    @JsonCreator
    public WebVerificationReq(@JsonProperty("client_details") ClientDetails clientDetails,
                              @JsonProperty("env") String env,
                              @JsonProperty("city_id") Long cityId,
                              @JsonProperty("stage") String stage,
                              @JsonProperty("current_locale") String locale,
                              @JsonProperty("payment_details") PurchaseDetails paymentDetails) {

        // This form leaves the proposal UUID and the extra-parameters map null.
        super(clientDetails);

        mEnv = env;
        mCityId = cityId;
        mStage = stage;
        mCurrentLocale = locale;
        mPaymentDetails = paymentDetails;
    }

    @JsonCreator
    public WebVerificationReq(@JsonProperty("client_details") ClientDetails clientDetails,
                              @JsonProperty("env") String env,
                              @JsonProperty("city_id") Long cityId,
                              @JsonProperty("stage") String stage,
                              @JsonProperty("extra_params") Map<String, String> extraParams,
                              @JsonProperty("current_locale") String locale,
                              @JsonProperty("payment_details") PurchaseDetails paymentDetails) {

        // Same as the first constructor, but it also stores the extra_params map as the reference
        // it was given.
        super(clientDetails);

        mEnv = env;
        mCityId = cityId;
        mStage = stage;
        mCurrentLocale = locale;
        mPaymentDetails = paymentDetails;
        mExtraDetails = extraParams;
    }

    /**
     * Constructor for WebVerificationRequest
     *
     * @param clientDetails {@link ClientDetails}
     * @param cityId        ID of the current city
     * @param stage         Verification stage
     * @param locale        Current app locale
     * @param proposalUuid  Proposal uuid
     */
    @JsonCreator
    public WebVerificationReq(@JsonProperty("client_details") ClientDetails clientDetails,
                              @JsonProperty("city_id") Long cityId,
                              @JsonProperty("stage") String stage,
                              @JsonProperty("current_locale") String locale,
                              @JsonProperty("proposal_uuid") String proposalUuid) {

        // This form sets only city, stage, locale and proposal UUID. env, payment_details and
        // extra_params remain null.
        super(clientDetails);
        mCityId = cityId;
        mStage = stage;
        mCurrentLocale = locale;
        mProposalUuid = proposalUuid;
    }

    @JsonProperty("city_id")
    public Long getCityId() {
        return mCityId;
    }

    @JsonProperty("current_locale")
    public String getCurrentLocale() {
        return mCurrentLocale;
    }

    @JsonProperty("env")
    public String getEnv() {
        return mEnv;
    }

    /**
     * The getter name says details, but the JSON key is extra_params, matching the second
     * constructor's parameter.
     */
    @JsonProperty("extra_params")
    public Map<String, String> getExtraDetails() {
        return mExtraDetails;
    }

    /**
     * Written as payment_details even though the getter is named for a payment request.
     */
    @JsonProperty("payment_details")
    public PurchaseDetails getPaymentRequest() {
        return mPaymentDetails;
    }

    @JsonProperty("proposal_uuid")
    public String getProposalUuid() {
        return mProposalUuid;
    }

    @JsonProperty("stage")
    public String getStage() {
        return mStage;
    }

}
