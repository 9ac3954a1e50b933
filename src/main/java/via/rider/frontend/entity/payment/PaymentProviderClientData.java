package via.rider.frontend.entity.payment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Holds creation data required for communication with the specific platform of a specific payment methods,
 * i.e. email, sdk_token, redirect_url
 */
public class PaymentProviderClientData {

    /**
     * The email to be used with the specific payment method
     */
    private final String mEmail;
    /**
     * The SDK token to be used with the specific payment method
     */
    private final String mSdkToken;

    /**
     * The redirect url to be used with the specific payment method
     */
    private final String mRedirectUrl;

    /**
     * Constructor.
     *
     * @param email     The email to be used with the specific payment method
     * @param sdkToken  The SDK token to be used with the specific payment method
     * @param redirectUrl The redirect url to be used with the specific payment method
     */
    @JsonCreator
    public PaymentProviderClientData(
            @JsonProperty("email") String email,
            @JsonProperty("token") String sdkToken,
            @JsonProperty("redirect_url") String redirectUrl) {
        // The JSON key "token" fills mSdkToken. The getter writes it back under the same key.
        this.mEmail = email;
        this.mSdkToken = sdkToken;
        this.mRedirectUrl = redirectUrl;
    }

    /**
     * @return the email to be used with the specific payment method
     */
    @JsonProperty("email")
    public String getEmail() {
        return mEmail;
    }

    /**
     * @return the redirect url to be used with the specific payment method
     */
    @JsonProperty("redirect_url")
    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    /**
     * @return the SDK token to be used with the specific payment method
     */
    @JsonProperty("token")
    public String getSdkToken() {
        return mSdkToken;
    }

    @NotNull
    @Override
    public String toString() {
        // The email, SDK token and redirect URL are all written out verbatim. Anything that logs
        // this object records them.
        return "PaymentProviderClientData{" +
                "mEmail='" + mEmail + '\''
                + ", mSdkToken='" + mSdkToken + '\''
                + ", mRedirectUrl='" + mRedirectUrl + '\''
                + '}';
    }
}
