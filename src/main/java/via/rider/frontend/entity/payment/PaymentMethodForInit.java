/*
 * Carries one payment method that the app sends and receives as JSON through Jackson: card
 * details, a nonce, a vaulted id, a voucher code and dynamic input fields. Jackson builds it
 * through the @JsonCreator constructor. It then fills input_fields through the annotated setter,
 * because that constructor has no such parameter. The other two constructors are for code that
 * builds the object directly. Fields marked NON_NULL are left out of the output when null, while
 * the type, the provider and the primitive flags carry no such marker. Only the input fields have
 * a setter; everything else is fixed at construction.
 */
package via.rider.frontend.entity.payment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import via.rider.frontend.entity.creditcard.CreditCardDetails;

public class PaymentMethodForInit implements Serializable {
    /**
     * The mPaymentMethodType of the payment used for the transaction.
     */
    private PaymentMethodType mPaymentMethodType;
    /**
     * The payment provider handling the transaction.
     */
    private String mPaymentProviderType;
    /**
     * Flag for whether this is default payment method or not.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("is_default")
    private Boolean mIsDefault;
    /**
     * Id of saved/vaulted payment method.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("id")
    private Long mId;
    /**
     * The required details of the credit card, if this is a transaction with no nonce
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("credit_card_details")
    private CreditCardDetails mCreditCardDetails;
    /**
     * The nonce is a pointer to the pre-authorized transaction.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("nonce")
    private String mNonce;

    /**
     * The voucher's code.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("voucher_code")
    private String mVoucherCode;

    /**
     * String containing data visible to the user for selecting a payment.
     */
    private String mVisibleData;

    /**
     * True if payment is type 13: Generic payment method.
     **/
    private boolean mGenericPaymentMethod;

    /**
     * True if this payment method is a Native payment method other then the Generic (for example: NRCC payment method).
     **/
    private boolean mGenericNativePaymentMethod;

    /**
     * Generated id of payment method.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("config_id")
    private String mConfigId;

    /**
     * Dynamic input fields such as promo code(Voucher code) / CII .
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("input_fields")
    private ArrayList<Map<String, String>> mDynamicInputFields;

    /**
     * Jackson matches each JSON key to a parameter here. A key that is absent arrives as null, or
     * as false for the two primitive flags, and input_fields is not read at this stage.
     */
    @JsonCreator
    public PaymentMethodForInit(
            @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType,
            @JsonProperty("payment_provider") String paymentProviderType,
            @JsonProperty("credit_card_details") CreditCardDetails creditCardDetails,
            @JsonProperty("is_default") Boolean isDefault,
            @JsonProperty("id") Long id,
            @JsonProperty("nonce") String nonce,
            @JsonProperty("voucher_code") String voucherCode,
            @JsonProperty("visible_data") String visibleData,
            @JsonProperty("generic_payment_method") boolean isGenericPaymentMethod,
            @JsonProperty("is_generic_native_payment_method") boolean isGenericNativePaymentMethod,
            @JsonProperty("config_id") String configId) {

        super();
        // Normalizes the provider: a body without payment_provider, or with it set to null, is
        // stored as "", so getPaymentProviderType returns "" rather than null for anything built
        // by this constructor.
        this.mPaymentProviderType = paymentProviderType == null ? "" : paymentProviderType;
        this.mPaymentMethodType = paymentMethodType;
        this.mCreditCardDetails = creditCardDetails;
        this.mIsDefault = isDefault;
        this.mId = id;
        this.mNonce = nonce;
        this.mVoucherCode = voucherCode;
        this.mVisibleData = visibleData;
        this.mGenericPaymentMethod = isGenericPaymentMethod;
        this.mGenericNativePaymentMethod = isGenericNativePaymentMethod;
        this.mConfigId = configId;
    }

    /**
     * Builds a method from only a type and a nonce, with the provider set to "" to match the
     * creator's default. Every other reference field stays null and both flags stay false, so the
     * NON_NULL markers drop most other keys on output.
     */
    public PaymentMethodForInit(
            @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType,
            @JsonProperty("nonce") String nonce) {
        super();
        this.mPaymentProviderType = "";
        this.mPaymentMethodType = paymentMethodType;
        this.mNonce = nonce;
    }

    /**
     * Full form that also takes the input fields. Unlike the creator, it stores the provider
     * exactly as given, so passing null here leaves getPaymentProviderType returning null.
     */
    public PaymentMethodForInit(
            @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType,
            @JsonProperty("payment_provider") String paymentProviderType,
            @JsonProperty("credit_card_details") CreditCardDetails creditCardDetails,
            @JsonProperty("is_default") Boolean isDefault,
            @JsonProperty("id") Long id,
            @JsonProperty("nonce") String nonce,
            @JsonProperty("voucher_code") String voucherCode,
            @JsonProperty("visible_data") String visibleData,
            @JsonProperty("generic_payment_method") boolean isGenericPaymentMethod,
            @JsonProperty("is_generic_native_payment_method") boolean isGenericNativePaymentMethod,
            @JsonProperty("input_fields")ArrayList<Map<String, String>> inputFields,
            @JsonProperty("config_id") String configId) {
        super();
        this.mPaymentProviderType = paymentProviderType;
        this.mPaymentMethodType = paymentMethodType;
        this.mCreditCardDetails = creditCardDetails;
        this.mIsDefault = isDefault;
        this.mId = id;
        this.mNonce = nonce;
        this.mVoucherCode = voucherCode;
        this.mVisibleData = visibleData;
        this.mGenericPaymentMethod = isGenericPaymentMethod;
        this.mGenericNativePaymentMethod = isGenericNativePaymentMethod;
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through this object.
        this.mDynamicInputFields = inputFields;
        this.mConfigId = configId;
    }

    /**
     * The getter writes the value under payment_method_config_id, while the creator reads it from
     * config_id, so the key on output differs from the one on input.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("payment_method_config_id")
    public String getConfigId() {
        return mConfigId;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("credit_card_details")
    public CreditCardDetails getCreditCardDetails() {
        return mCreditCardDetails;
    }

    @JsonProperty("input_fields")
    public ArrayList<Map<String, String>> getDynamicInputFields() {
        return mDynamicInputFields;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("id")
    public Long getId() {
        return mId;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("nonce")
    public String getNonce() {
        return mNonce;
    }

    @JsonProperty("payment_method_type")
    public PaymentMethodType getPaymentMethod() {
        return mPaymentMethodType;
    }

    @JsonProperty("payment_provider")
    public String getPaymentProviderType() {
        return mPaymentProviderType;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("visible_data")
    public String getVisibleData() {
        return mVisibleData;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("voucher_code")
    public String getVoucherCode() {
        return mVoucherCode;
    }

    /**
     * Boxed so that an unknown default state stays null and the key is omitted, rather than being
     * written as false.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("is_default")
    public Boolean isDefault() {
        return mIsDefault;
    }

    /**
     * Primitive, so a missing key in the input reads as false and the flag is always present in
     * the output.
     */
    @JsonProperty("is_generic_native_payment_method")
    public boolean isGenericNativePaymentMethod() {
        return mGenericNativePaymentMethod;
    }

    @JsonProperty("generic_payment_method")
    public boolean isGenericPaymentMethod() {
        return mGenericPaymentMethod;
    }

    /**
     * This is Jackson's route for input_fields, which the creator does not accept. It replaces the
     * whole list rather than merging into it.
     */
    @JsonProperty("input_fields")
    public void setDymanicFields(ArrayList<Map<String, String>> dymanicFields) {
        this.mDynamicInputFields = dymanicFields;
    }

    @JsonIgnore
    @Override
    public String toString() {
        // Leaves out the config id and the generic native flag. Card details and the input fields
        // print through their own toString.
        return "PaymentMethodForInit{"
                + "mPaymentMethodType=" + mPaymentMethodType
                + ", mPaymentProviderType=" + mPaymentProviderType
                + ", mIsDefault=" + mIsDefault
                + ", mId=" + mId
                + ", mCreditCardDetails=" + mCreditCardDetails
                + ", mNonce='" + mNonce + '\''
                + ", mVoucherCode='" + mVoucherCode + '\''
                + ", mVisibleData='" + mVisibleData + '\''
                + ", mGenericPaymentMethod=" + mGenericPaymentMethod
                + ", mDynamicFields=" + mDynamicInputFields
                + '}';
    }
}
