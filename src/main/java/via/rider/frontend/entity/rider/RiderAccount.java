/*
 * Mutable bean for the whole rider account as Jackson parses it: the rider id, a nested
 * RiderProfile, the list of payment methods, an AccountBalance, the ActiveSubscription and a
 * referral code. Each nested object is parsed by its own class. Any of them is null when its key
 * is absent; for example, getActiveSubscription() returns null when there is no
 * active_subscription key.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;
import via.rider.frontend.entity.payment.PaymentMethodDetails;

/**
 * The rider's account: profile, payment methods, balance, active pass and referral code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderAccount implements Serializable {

    @JsonProperty("rider_id")
    private Long riderId;
    @JsonProperty("rider_profile")
    private RiderProfile riderProfile;
    /**
     * The field name differs from the JSON key payment_methods, and the annotation holds the key,
     * so the field can be renamed without changing the JSON.
     */
    @JsonProperty("payment_methods")
    private List<PaymentMethodDetails> paymentMethodDetails;
    @JsonProperty("account_balance")
    private AccountBalance accountBalance;
    @JsonProperty("active_subscription")
    private ActiveSubscription activeSubscription;
    @JsonProperty("referral_code")
    private String referralCode;

    /**
     * Jackson creates the account empty through this constructor and then fills each annotated
     * field.
     */
    public RiderAccount() {
    }

    @JsonProperty("rider_id")
    public Long getRiderId() {
        return riderId;
    }

    public void setRiderId(Long riderId) {
        this.riderId = riderId;
    }

    @JsonProperty("rider_profile")
    public RiderProfile getRiderProfile() {
        return riderProfile;
    }

    /**
     * The setters replace the nested object reference; they do not merge it with the old value.
     */
    public void setRiderProfile(RiderProfile riderProfile) {
        this.riderProfile = riderProfile;
    }

    @JsonProperty("payment_methods")
    public List<PaymentMethodDetails> getPaymentMethodDetails() {
        return paymentMethodDetails;
    }

    public void setPaymentMethodDetails(List<PaymentMethodDetails> paymentMethodDetails) {
        this.paymentMethodDetails = paymentMethodDetails;
    }

    @JsonProperty("account_balance")
    public AccountBalance getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(AccountBalance accountBalance) {
        this.accountBalance = accountBalance;
    }

    @JsonProperty("active_subscription")
    public ActiveSubscription getActiveSubscription() {
        return activeSubscription;
    }

    public void setActiveSubscription(ActiveSubscription activeSubscription) {
        this.activeSubscription = activeSubscription;
    }

    @JsonProperty("referral_code")
    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

}
