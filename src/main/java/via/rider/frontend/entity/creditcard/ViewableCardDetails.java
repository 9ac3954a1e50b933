/*
 * Read-only, Jackson-mapped view of a saved payment card that the client displays. It holds the
 * cardholder name, billing zip, last four digits, id, type, display name, acquisition source and
 * flags for default, commuter-benefit and corporate-only use. Everything is set through the
 * constructor and written back under the same keys, except that the corporate-only flag is
 * collapsed to a plain boolean on output.
 */
package via.rider.frontend.entity.creditcard;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import via.rider.frontend.entity.card.CreditCardType;
import via.rider.frontend.entity.person.PersonName;

public class ViewableCardDetails implements Serializable {
    private final PersonName cardholderName;
    /**
     * The NON_NULL rule on this field also covers the "billing_zip" property its getter writes, so
     * a null zip is left out of the output instead of being written as null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("billing_zip")
    private final String billingZip;
    private final String lastFourDigits;
    private Long mCardId;
    private boolean isDefault;
    private boolean isCommuterBenefit;
    private CreditCardType mCreditCardType;
    /**
     * Boxed so that an absent "is_corporate_only" key is kept as null; isCorporateOnly() turns
     * that null into false.
     */
    private Boolean isCorporateOnly;
    private String ccName;
    /**
     * Omitted from serialized output when null, in the same way as billing_zip.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("acquisition_source")
    private String acquisitionSource;

    /**
     * "is_commuter_benefits" is plural in JSON but fills isCommuterBenefit. The two primitive
     * flags become false when their keys are absent.
     */
    @JsonCreator
    public ViewableCardDetails(@JsonProperty("cardholder_name") PersonName cardholderName,
                               @JsonProperty("billing_zip") String billingZip,
                               @JsonProperty("last_four_digits") String lastFourDigits,
                               @JsonProperty("id") Long mCardId,
                               @JsonProperty("is_default") boolean isDefault,
                               @JsonProperty("is_commuter_benefits") boolean isCommuterBenefit,
                               @JsonProperty("type") CreditCardType mCreditCardType,
                               @JsonProperty("is_corporate_only") Boolean isCorporateOnly,
                               @JsonProperty("cc_name") String ccName,
                               @JsonProperty("acquisition_source") String acquisitionSource) {
        this.cardholderName = cardholderName;
        this.billingZip = billingZip;
        this.lastFourDigits = lastFourDigits;
        this.mCardId = mCardId;
        this.isDefault = isDefault;
        this.isCommuterBenefit = isCommuterBenefit;
        this.mCreditCardType = mCreditCardType;
        this.isCorporateOnly = isCorporateOnly;
        this.ccName = ccName;
        this.acquisitionSource = acquisitionSource;
    }

    @JsonProperty("acquisition_source")
    public String getAcquisitionSource() {
        return acquisitionSource;
    }

    @JsonProperty("billing_zip")
    public String getBillingZip() {
        return billingZip;
    }

    @JsonProperty("cc_name")
    public String getCCName() {
        return ccName;
    }

    @JsonProperty("id")
    public Long getCardId() {
        return mCardId;
    }

    @JsonProperty("cardholder_name")
    public PersonName getCardholderName() {
        return cardholderName;
    }

    @JsonProperty("type")
    public CreditCardType getCreditCardType() {
        return mCreditCardType;
    }

    @JsonProperty("last_four_digits")
    public String getLastFourDigits() {
        return lastFourDigits;
    }

    @JsonProperty("is_commuter_benefits")
    public boolean isCommuterBenefit() {
        return isCommuterBenefit;
    }

    /**
     * A null stored value reads as false. Because this getter also drives serialization, input
     * without the key, or with null, is written back out as "is_corporate_only": false, so a round
     * trip does not keep the null.
     */
    @JsonProperty("is_corporate_only")
    public boolean isCorporateOnly() {
        return isCorporateOnly != null && isCorporateOnly;
    }

    @JsonProperty("is_default")
    public boolean isDefault() {
        return isDefault;
    }
}
