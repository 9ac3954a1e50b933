/*
 * Carries a rider's sign-up data between the app and the backend as JSON, under snake_case keys
 * such as promo_code and external_login_details. Jackson reads it through the annotated
 * ten-argument constructor and writes it through the annotated getters. The no-argument
 * constructor and the setters let code build or change one by hand. Keys the class does not know
 * are skipped when reading, so a body with extra fields still parses.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import via.rider.features.consent_manager.model.RiderConfigurationConsentType;
import via.rider.frontend.entity.payment.PaymentMethodForInit;
import via.rider.frontend.entity.person.ContactDetails;
import via.rider.frontend.entity.person.PersonName;

/**
 * What a new rider signs up with: name, contact, password, payment method, external login, accepted agreements and consents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderInfo implements Serializable {

    @JsonProperty("name")
    private PersonName name;
    @JsonProperty("contact")
    private ContactDetails contact;
    @JsonProperty("password")
    private String password;
    @JsonProperty("promo_code")
    private String promoCode;
    @JsonProperty("referral_code")
    private String referralCode;
    @JsonProperty("profile_uuid")
    private String profileUuid;
    @JsonProperty("payment_method")
    private PaymentMethodForInit paymentMethod;
    @JsonProperty("external_login_details")
    private ExternalLoginDetails externalLoginDetails;
    @JsonProperty("accepted_agreements")
    private List<String> acceptedAgreements;
    /**
     * Each consent type maps to whether the rider gave it; a Boolean value can be null as well as
     * true or false, so check it before unboxing.
     */
    @JsonProperty("consent")
    private Map<RiderConfigurationConsentType.RiderConfigurationConsentTypeEnum,Boolean> consent;

    /**
     * Leaves every field null; pair it with the setters to fill in only what a given sign-up has.
     */
    public RiderInfo() {
    }

    /**
     * Jackson calls this when reading JSON and hands null for each key the body lacks; for example
     * {"password":"x"} yields a RiderInfo whose password is "x" and whose other nine fields are
     * null.
     */
    @JsonCreator
    public RiderInfo(@JsonProperty("name") PersonName name,
            @JsonProperty("contact") ContactDetails contact,
            @JsonProperty("password") String password,
            @JsonProperty("promo_code") String promoCode,
            @JsonProperty("referral_code") String referralCode,
            @JsonProperty("profile_uuid") String profileUuid,
            @JsonProperty("payment_method") PaymentMethodForInit paymentMethod,
            @JsonProperty("external_login_details") ExternalLoginDetails externalLoginDetails,
            @JsonProperty("accepted_agreements") List<String> acceptedAgreements,
            @JsonProperty("consent") Map<RiderConfigurationConsentType.RiderConfigurationConsentTypeEnum,Boolean> consent) {
        this.name = name;
        this.contact = contact;
        this.password = password;
        this.promoCode = promoCode;
        this.referralCode = referralCode;
        this.profileUuid = profileUuid;
        this.paymentMethod = paymentMethod;
        this.externalLoginDetails = externalLoginDetails;
        // The list and the map are stored as given, not copied, so later changes to the caller's
        // collections show through this object.
        this.acceptedAgreements = acceptedAgreements;
        this.consent = consent;
    }

    @JsonProperty("name")
    public PersonName getName() {
        return name;
    }

    public void setName(PersonName name) {
        this.name = name;
    }

    @JsonProperty("contact")
    public ContactDetails getContact() {
        return contact;
    }

    public void setContact(ContactDetails contact) {
        this.contact = contact;
    }

    /**
     * Annotated like the other getters, so the password is written out whenever this object is
     * serialized.
     */
    @JsonProperty("password")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @JsonProperty("promo_code")
    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    @JsonProperty("referral_code")
    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    @JsonProperty("profile_uuid")
    public String getProfileUuid() {
        return profileUuid;
    }

    public void setProfileUuid(String profileUuid) {
        this.profileUuid = profileUuid;
    }

    @JsonProperty("payment_method")
    public PaymentMethodForInit getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodForInit paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @JsonProperty("external_login_details")
    public ExternalLoginDetails getExternalLoginDetails() {
        return externalLoginDetails;
    }

    public void setExternalLoginDetails(ExternalLoginDetails externalLoginDetails) {
        this.externalLoginDetails = externalLoginDetails;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object; it is null when the key
     * was absent.
     */
    @JsonProperty("accepted_agreements")
    public List<String> getAcceptedAgreements() {
        return acceptedAgreements;
    }

    public void setAcceptedAgreements(List<String> acceptedAgreements) {
        this.acceptedAgreements = acceptedAgreements;
    }

    @JsonProperty("consent")
    public Map<RiderConfigurationConsentType.RiderConfigurationConsentTypeEnum,Boolean> getConsent() {
        return consent;
    }

    public void setConsent(Map<RiderConfigurationConsentType.RiderConfigurationConsentTypeEnum,Boolean> consent) {
        this.consent = consent;
    }

}
