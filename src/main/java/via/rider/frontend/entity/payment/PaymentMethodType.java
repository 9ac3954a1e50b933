/*
 * Maps each payment method kind to a numeric string code used by the server, a display name
 * resource, a logo resource, and two flags: whether the method can expand and whether it needs a
 * nonce. Jackson reads the code through forValue and writes it back as an int through
 * getServerType. Both lookups scan the constants in declaration order and return the first one
 * whose code matches, or null.
 */
package via.rider.frontend.entity.payment;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;

import java.io.Serializable;

import via.rider.infra.logging.ViaLogger;

import warwick.uni.R;

public enum PaymentMethodType implements Serializable {
    /**
     * CREDIT_CARD, GOOGLE_PAY and APPLE_PAY share code "0". Lookups stop at the first match in
     * declaration order, so "0" always resolves to CREDIT_CARD, and a GOOGLE_PAY written out as 0
     * reads back as CREDIT_CARD.
     */
    CREDIT_CARD("0", R.string.cc_credit_card, R.drawable.ic_card_default_dark, true, false),
    GOOGLE_PAY("0", R.string.cc_google_pay, R.drawable.ic_card_google_pay_dark, false, true),
    APPLE_PAY("0", R.string.cc_apple_pay, R.drawable.ic_card_apple_pay_dark, false, false),
    PAYPAL("3", R.string.cc_pay_pal, R.drawable.ic_card_pay_pal_dark, false, false),
    VENMO("4", R.string.cc_venmo, R.drawable.ic_card_venmo_dark, false, false),
    OPAL_PAY("5", R.string.cc_opal_pay, R.drawable.ic_card_opal_pay_dark, false, false),
    CASH("6", R.string.cc_cash, R.drawable.ic_cash_24_dark, false, false),
    VAULTED_CREDIT_CARD("7", R.string.cc_vaulted_credit, R.drawable.ic_card_default_dark, true, false),
    VOUCHER("8", R.string.cc_voucher, R.drawable.ic_plex_card_voucher_dark, true, false),
    WALLET("10", R.string.cc_opal_connect, R.drawable.ic_card_opal_connect_dark, true, false),
    SEPA("11", R.string.cc_sepa, R.drawable.ic_card_sepa_dark, true, false),
    /**
     * NRCC and GENERIC_PAYMENT_METHOD share a display name. GOOGLE_PAY and NRCC are the only
     * constants that require a nonce.
     */
    NRCC("12", R.string.non_tokenized_pm_name, R.drawable.ic_card_debit_dark, false, true),
    GENERIC_PAYMENT_METHOD("13", R.string.non_tokenized_pm_name, R.drawable.ic_card_generic_payment_dark, false, false);
    private static final ViaLogger LOGGER = ViaLogger.getLogger(PaymentMethodType.class);

    private String mServerName;
    @StringRes
    private int mPaymentMethodName;
    @DrawableRes
    private int mPaymentMethodLogo;
    private boolean mIsExpandable;

    private boolean mIsNoncePaymentRequired;

    @JsonIgnore
    PaymentMethodType(String serverName,
                      @StringRes int paymentMethodName,
                      @DrawableRes int paymentMethodLogo,
                      boolean isExpandable,
                      boolean isNoncePaymentRequired) {
        this.mServerName = serverName;
        this.mPaymentMethodName = paymentMethodName;
        this.mPaymentMethodLogo = paymentMethodLogo;
        this.mIsExpandable = isExpandable;
        this.mIsNoncePaymentRequired = isNoncePaymentRequired;
    }

    @JsonCreator
    @Nullable
    public static PaymentMethodType forValue(JsonNode node) {
        for (PaymentMethodType type : PaymentMethodType.values()) {
            if (node != null && !(node instanceof NullNode) && type.isSameServerName(node.asText())) {
                return type;
            }
        }
        return null;
    }

    @Nullable
    @JsonIgnore
    public static PaymentMethodType forValue(String serverName) {
        for (PaymentMethodType type : PaymentMethodType.values()) {
            if (type.isSameServerName(serverName)) {
                return type;
            }
        }
        return null;
    }

    private boolean isSameServerName(String serverName) {
        // Exact string comparison, so "07" or " 7" do not match VAULTED_CREDIT_CARD.
        return mServerName.equals(serverName);
    }
    @DrawableRes
    public int getPaymentMethodLogo() {
        return mPaymentMethodLogo;
    }

    @StringRes
    public int getPaymentMethodName() {
        return mPaymentMethodName;
    }

    public String getServerName() {
        return mServerName;
    }

    @JsonValue
    public int getServerType() {
        try {
            return Integer.parseInt(mServerName);
        } catch (Exception ex) {
            // Fallback for parsing error
            LOGGER.warning("Can't parse " + mServerName + " to int", ex);
            return 0;
        }
    }

    public boolean isExpandable() {
        return mIsExpandable;
    }

    public boolean isNoncePaymentRequired() {
        return mIsNoncePaymentRequired;
    }

    /**
     * Changes the shared enum constant itself, so the new value is seen by every user of that
     * constant for the rest of the process.
     */
    public void setExpandable(boolean expandable) {
        this.mIsExpandable = expandable;
    }
}
