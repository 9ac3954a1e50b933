/*
 * Collects sharing settings for the app: the nested ConfigStrings object holds four texts read
 * from "config_strings", and three lists describe referral sharing, in-ride sharing and follow-us
 * links. Jackson builds both levels through their creator constructors. The string getters read
 * through to ConfigStrings, while the list getters return the stored lists, which may be null.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.sharing.FollowUsLink;
import via.rider.frontend.entity.sharing.ShareContent;
import via.rider.infra.frontend.response.BaseResponse;

public class GetShareConfigurationsResponse extends BaseResponse {

    /**
     * No getter returns this object as a whole; the four string getters below each read one of its
     * fields.
     */
    @JsonProperty("config_strings")
    private final ConfigStrings configStrings;

    @JsonProperty("sharing_referrals_options")
    private List<ShareContent> referralSharingOptions;

    @JsonProperty("sharing_in_ride_options")
    private List<ShareContent> inRideSharingOptions;

    @JsonProperty("follow_us_options")
    private List<FollowUsLink> followUsOptions;

    @JsonCreator
    public GetShareConfigurationsResponse(@JsonProperty("uuid") String uuid,
                                          @JsonProperty("config_strings") ConfigStrings configStrings,
                                          @JsonProperty("sharing_referrals_options") List<ShareContent> referralSharingOptions,
                                          @JsonProperty("sharing_in_ride_options") List<ShareContent> inRideSharingOptions,
                                          @JsonProperty("follow_us_options") List<FollowUsLink> followUsOptions) {
        super(uuid);
        this.configStrings = configStrings;
        this.referralSharingOptions = referralSharingOptions;
        this.inRideSharingOptions = inRideSharingOptions;
        this.followUsOptions = followUsOptions;
    }

    /**
     * Dereferences configStrings without a check, so it throws NullPointerException when the reply
     * had no "config_strings" object; the other three string getters behave the same way.
     */
    public String getDisclaimerText() {
        return configStrings.disclaimerText;
    }

    @Nullable
    @JsonProperty("follow_us_options")
    public List<FollowUsLink> getFollowUsOptions() {
        return followUsOptions;
    }

    @Nullable
    @JsonProperty("sharing_in_ride_options")
    public List<ShareContent> getInRideSharingOptions() {
        return inRideSharingOptions;
    }

    public String getNativeShareString() {
        return configStrings.shareOnNativeMessage;
    }

    /**
     * Returns the "referral_code" value; no separate promo field exists.
     */
    public String getPromoCode() {
        return configStrings.referralCode;
    }

    @Nullable
    @JsonProperty("sharing_referrals_options")
    public List<ShareContent> getReferralSharingOptions() {
        return referralSharingOptions;
    }

    public String getShareMessage() {
        return configStrings.shareMessage;
    }

    /**
     * Package-private holder for the "config_strings" JSON object. Its fields are final and set
     * only by its creator constructor, and the outer class reads them directly because Java lets
     * an enclosing class see a nested class's private members.
     */
    static class ConfigStrings {

        @JsonProperty("disclaimer_text")
        private final String disclaimerText;

        @JsonProperty("share_message")
        private final String shareMessage;

        @JsonProperty("referral_code")
        private final String referralCode;

        /**
         * Read from the "share_on_native" key and returned by getNativeShareString.
         */
        @JsonProperty("share_on_native")
        private final String shareOnNativeMessage;

        @JsonCreator
        ConfigStrings(@JsonProperty("disclaimer_text") String disclaimerText,
                      @JsonProperty("share_message") String shareMessage,
                      @JsonProperty("referral_code") String referralCode,
                      @JsonProperty("share_on_native") String shareOnNativeMessage) {
            this.disclaimerText = disclaimerText;
            this.shareMessage = shareMessage;
            this.referralCode = referralCode;
            this.shareOnNativeMessage = shareOnNativeMessage;
        }

    }

}
