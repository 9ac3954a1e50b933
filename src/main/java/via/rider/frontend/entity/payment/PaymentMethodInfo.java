package via.rider.frontend.entity.payment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A selectable payment method as described by the server. Equality looks only at the payment
 * method type, so list lookups treat two entries of the same type as one.
 */
public class PaymentMethodInfo implements Serializable {

    /**
     * Dynamic input fields of the payment method.
     */
    @JsonProperty("input_fields")
    private ArrayList<Map<String, String>> mDynamicInputFields;
    /**
     * PaymentMethodType The type of the payment method.
     */
    @JsonProperty("payment_method_type")
    private PaymentMethodType mPaymentMethodType;
    /**
     * Name of the current selected payment method.
     */
    @JsonProperty("payment_method_name")
    private final String mName;
    /**
     * The purchase link of the payment method.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("purchase_link")
    private final String mPurchaseLink;
    /**
     * The text for the purchase link of the payment method.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("purchase_link_text")
    private final String mPurchaseLinkText;
    /**
     * Whether the payment method supports receiving a promo code
     */
    @JsonProperty("supports_redeem")
    private final boolean mSupportRedeem;

    /**
     * The text for the hint at the voucher's code field (ex: term and conditions).
     */
    @JsonProperty("promo_code_field_placeholder")
    private final String mPromoCodeFieldPlaceholder;

    /**
     * True if payment is type 13: Generic payment method.
     **/
    @JsonProperty("generic_payment_method")
    private final boolean mGenericPaymentMethod;

    /**
     * True if this payment method is a Native payment method other then the Generic (for example: NRCC payment method).
     **/
    @JsonProperty("is_generic_native_payment_method")
    private final boolean mGenericNativePaymentMethod;

    /**
     * The id of the payment provider of this payment method
     **/
    @JsonProperty("payment_provider")
    private String mPaymentProviderType;

    /**
     * Flag for whether zip code is required.
     */
    @JsonProperty("is_zip_code_required")
    private final boolean mIsZipRequired;
    /**
     * String representing the payment provider as sent by the server.
     */
    @JsonProperty("server_payment_provider")
    private final String mServerPaymentProviderString;
    /**
     * The payment method type as sent by the server.
     */
    @JsonProperty("server_payment_method_type")
    private final PaymentMethodType mServerPaymentMethodType;

    /**
     * List of dynamic input fields(CII)
     */
    @JsonProperty("dynamic_fields")
    private List<GenericInputField> mDynamicFields;
    /**
     * Small icon url
     */
    @JsonProperty("small_icon_url")
    private final String mSmallIconUrl;

    /**
     * Large icon url
     */
    @JsonProperty("large_icon_url")
    private final String mLargeIconUrl;

    /**
     * A flag that indicate if to block ticket purchase for this payment method
     */
    @JsonProperty("block_ticket_purchase")
    private final boolean blockTicketPurchase;

    /**
     * Generated id of payment method.
     */
    @JsonProperty("config_id")
    private final String configId;

    /**
     * The source that indicate how is user acquired to use this payment method.
     */
    @JsonProperty("acquisition_source")
    private final String acquisitionSource;

    /**
     * PaymentMethodInfo constructor
     */
    @JsonCreator
    public PaymentMethodInfo(
            @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType,
            @JsonProperty("payment_method_name") String name,
            @JsonProperty("purchase_link") String purchaseLink,
            @JsonProperty("purchase_link_text") String purchaseLinkText,
            @JsonProperty("supports_redeem") boolean supportsRedeem,
            @JsonProperty("promo_code_field_placeholder") String promoCodeFieldPlaceholder,
            @JsonProperty("generic_payment_method") boolean isGenericPaymentMethod,
            @JsonProperty("is_generic_native_payment_method") boolean isGenericNativePaymentMethod,
            @JsonProperty("payment_provider") String paymentProviderType,
            @JsonProperty("is_zip_code_required") boolean isZipRequired,
            @JsonProperty("server_payment_provider") String serverPaymentProviderString,
            @JsonProperty("server_payment_method_type") PaymentMethodType serverPaymentMethodType,
            @JsonProperty("dynamic_fields") List<GenericInputField> dynamicFields,
            @JsonProperty("small_icon_url") String smallIconUrl,
            @JsonProperty("large_icon_url") String largeIconUrl,
            @JsonProperty("block_ticket_purchase") boolean blockTicketPurchase,
            @JsonProperty("config_id") String configId,
            @JsonProperty("acquisition_source") String acquisitionSource) {
        // The other constructors delegate here. Any new field must be added to this argument list
        // and to every delegating call.
        super();
        this.mPaymentMethodType = paymentMethodType;
        this.mName = name;
        this.mPurchaseLink = purchaseLink;
        this.mPurchaseLinkText = purchaseLinkText;
        this.mSupportRedeem = supportsRedeem;
        this.mPromoCodeFieldPlaceholder = promoCodeFieldPlaceholder;
        this.mGenericPaymentMethod = isGenericPaymentMethod;
        this.mGenericNativePaymentMethod = isGenericNativePaymentMethod;
        this.mPaymentProviderType = paymentProviderType;
        this.mIsZipRequired = isZipRequired;
        this.mServerPaymentProviderString = serverPaymentProviderString;
        this.mServerPaymentMethodType = serverPaymentMethodType;
        this.mDynamicFields = dynamicFields;
        this.mSmallIconUrl = smallIconUrl;
        this.mLargeIconUrl = largeIconUrl;
        this.blockTicketPurchase = blockTicketPurchase;
        this.configId = configId;
        this.acquisitionSource = acquisitionSource;
    }

    /**
     * PaymentMethodInfo constructor which defaults the generic native flag to false and the server fields,
     * dynamic fields and icon url's to null.
     */
    public PaymentMethodInfo(
            @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType,
            @JsonProperty("payment_method_name") String name,
            @JsonProperty("purchase_link") String purchaseLink,
            @JsonProperty("purchase_link_text") String purchaseLinkText,
            @JsonProperty("supports_redeem") boolean supportsRedeem,
            @JsonProperty("promo_code_field_placeholder") String promoCodeFieldPlaceholder,
            @JsonProperty("generic_payment_method") boolean isGenericPaymentMethod,
            @JsonProperty("payment_provider") String paymentProviderType,
            @JsonProperty("is_zip_code_required") boolean isZipRequired,
            @JsonProperty("block_ticket_purchase") boolean blockTicketPurchase,
            @JsonProperty("config_id") String configId,
            @JsonProperty("acquisition_source") String acquisitionSource) {
        // Sets is_generic_native_payment_method to false. Sets the server provider, server type,
        // dynamic fields and both icon URLs to null.
        this(paymentMethodType, name, purchaseLink, purchaseLinkText, supportsRedeem, promoCodeFieldPlaceholder,
                isGenericPaymentMethod, false, paymentProviderType, isZipRequired, null, null, null, null, null,
                blockTicketPurchase, configId, acquisitionSource);
    }

    /**
     * PaymentMethodInfo constructor which defaults the icon url's to null
     */
    public PaymentMethodInfo(
            @JsonProperty("payment_method_type") PaymentMethodType paymentMethodType,
            @JsonProperty("payment_method_name") String name,
            @JsonProperty("purchase_link") String purchaseLink,
            @JsonProperty("purchase_link_text") String purchaseLinkText,
            @JsonProperty("supports_redeem") boolean supportsRedeem,
            @JsonProperty("promo_code_field_placeholder") String promoCodeFieldPlaceholder,
            @JsonProperty("generic_payment_method") boolean isGenericPaymentMethod,
            @JsonProperty("is_generic_native_payment_method") boolean isGenericNativePaymentMethod,
            @JsonProperty("payment_provider") String paymentProviderType,
            @JsonProperty("is_zip_code_required") boolean isZipRequired,
            @JsonProperty("server_payment_provider") String serverPaymentProviderString,
            @JsonProperty("server_payment_method_type") PaymentMethodType serverPaymentMethodType,
            @JsonProperty("dynamic_fields") List<GenericInputField> dynamicFields,
            @JsonProperty("block_ticket_purchase") boolean blockTicketPurchase,
            @JsonProperty("config_id") String configId,
            @JsonProperty("acquisition_source") String acquisitionSource) {
        // Passes everything through except the two icon URLs, which become null.
        this(paymentMethodType, name, purchaseLink, purchaseLinkText, supportsRedeem, promoCodeFieldPlaceholder,
                isGenericPaymentMethod, isGenericNativePaymentMethod, paymentProviderType, isZipRequired,
                serverPaymentProviderString, serverPaymentMethodType, dynamicFields, null, null,
                blockTicketPurchase, configId, acquisitionSource);
    }

    /**
     * Used to ensure payment icon and name don't show up multiple times.
     *
     * @param otherObj The other PaymentMethodInfo to compare to.
     * @return Returns true if this object and other PaymentMethodInfo have the same payment method type.
     */
    @JsonIgnore
    @Override
    public boolean equals(Object otherObj) {
        // Returning early on the same instance also covers a null mPaymentMethodType compared with
        // itself.
        if (otherObj == this) {
            return true;
        }
        // This also rejects null, so a null argument returns false before any field is read.
        if (!(otherObj instanceof PaymentMethodInfo)) {
            return false;
        }
        PaymentMethodInfo toCompare = (PaymentMethodInfo) otherObj;
        // A null mPaymentMethodType equals only another null type. Provider, config_id and name
        // are ignored. A card from one provider and a card
        // from another therefore compare equal when both are CREDIT_CARD.
        return (mPaymentMethodType == null ? toCompare.getPaymentMethodType() == null
                : mPaymentMethodType.equals(toCompare.getPaymentMethodType()));
    }

    @Override
    public int hashCode() {
        return mPaymentMethodType == null ? 0 : mPaymentMethodType.hashCode();
    }

    @JsonProperty("acquisition_source")
    public String getAcquisitionSource() {
        return acquisitionSource;
    }

    /**
     * Gets the generated config_id of the payment method
     *
     * @return the id as String.
     */
    @JsonProperty("config_id")
    public String getConfigId() {
        return configId;
    }

    /**
     * getDynamicFields
     *
     * @return a list of {@link GenericInputField} with the target input fields identifier
     */
    @JsonProperty("dynamic_fields")
    public List<GenericInputField> getDynamicFields() {
        return mDynamicFields;
    }

    /**
     * @return the mDynamicInputFields.
     */
    @JsonProperty("input_fields")
    public ArrayList<Map<String, String>> getDynamicInputFields() {
        return mDynamicInputFields;
    }

    @JsonProperty("large_icon_url")
    public String getLargeIconUrl() {
        return mLargeIconUrl;
    }

    /**
     * Gets the payment method info name
     *
     * @return String name
     */
    @JsonProperty("payment_method_name")
    public String getName() {
        return mName;
    }

    /**
     * Gets the mPaymentMethodType.
     *
     * @return the mPaymentMethodType.
     */
    @JsonProperty("payment_method_type")
    public PaymentMethodType getPaymentMethodType() {
        return mPaymentMethodType;
    }

    /**
     * Gets the payment provider type string.
     *
     * @return The mPaymentProviderType.
     */
    @JsonProperty("payment_provider")
    public String getPaymentProviderString() {
        // Returns the raw stored string, which is the value written to payment_provider.
        return mPaymentProviderType;
    }

    /**
     * @return the {@link PaymentProviderType} matching mPaymentProviderType.
     */
    public PaymentProviderType getPaymentProviderType() {
        // Converts from the stored string on every call. The result depends only on what
        // PaymentProviderType.forValue returns for that string.
        return PaymentProviderType.forValue(mPaymentProviderType);
    }

    /**
     * @return the mPromoCodeFieldPlaceholder.
     */
    @JsonProperty("promo_code_field_placeholder")
    public String getPromoCodeFieldPlaceholder() {
        return mPromoCodeFieldPlaceholder;
    }

    /**
     * @return the mPurchaseLink.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("purchase_link")
    public String getPurchaseLink() {
        return mPurchaseLink;
    }

    /**
     * @return the mPurchaseLinkText.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("purchase_link_text")
    public String getPurchaseLinkText() {
        return mPurchaseLinkText;
    }

    /**
     * @return the mServerPaymentMethodType.
     */
    @JsonProperty("server_payment_method_type")
    public PaymentMethodType getServerPaymentMethodType() {
        return mServerPaymentMethodType;
    }

    /**
     * @return the mServerPaymentProviderString.
     */
    @JsonProperty("server_payment_provider")
    public String getServerPaymentProviderType() {
        return mServerPaymentProviderString;
    }

    @JsonProperty("small_icon_url")
    public String getSmallIconUrl() {
        return mSmallIconUrl;
    }

    public boolean isBlockTicketPurchase() {
        return blockTicketPurchase;
    }

    @JsonProperty("is_generic_native_payment_method")
    public Boolean isGenericNativePaymentMethod() {
        return mGenericNativePaymentMethod;
    }

    @JsonProperty("generic_payment_method")
    public Boolean isGenericPaymentMethod() {
        return mGenericPaymentMethod;
    }

    @JsonProperty("supports_redeem")
    public Boolean isSupportRedeem() {
        return mSupportRedeem;
    }

    /**
     * @return the mIsZipRequired.
     */
    @JsonProperty("is_zip_code_required")
    public boolean isZipRequired() {
        return mIsZipRequired;
    }

    /**
     * @param inputFields the mDynamicInputFields to set.
     */
    @JsonProperty("input_fields")
    public void setDynamicInputFields(ArrayList<Map<String, String>> inputFields) {
        this.mDynamicInputFields = inputFields;
    }

    /**
     * @param paymentMethodType the mPaymentMethodType to set.
     */
    @JsonProperty("payment_method_type")
    public void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        this.mPaymentMethodType = paymentMethodType;
    }

    /**
     * Overwrites the provider unconditionally, including with null or "". setPaymentProviderType
     * never does that.
     */
    public void setPaymentProviderString(String mPaymentProviderType) {
        this.mPaymentProviderType = mPaymentProviderType;
    }

    /**
     * @param paymentProviderType the mPaymentProviderType to set.
     */
    @JsonProperty("payment_provider")
    public void setPaymentProviderType(String paymentProviderType) {
        // Null and "" are ignored and the current provider is kept. A value passed here can
        // replace the provider but never clear it.
        if (paymentProviderType == null || paymentProviderType.isEmpty()) {
            return;
        }
        this.mPaymentProviderType = paymentProviderType;
    }

}
