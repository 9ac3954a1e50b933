/*
 * Holds one tip option shown to the rider: title, subtitle and subtext, plus an optional custom
 * amount in cents, a flat tip amount in cents and a back-button title. Jackson builds it through
 * the annotated constructor from snake_case keys, and the getters write the same keys back out.
 * The custom flag lives only in memory: JSON ignores it, so it starts false after deserialization
 * until setCustom is called. Equality and hashing look only at the text fields and the custom
 * flag, so two options with equal texts and flags but different amounts compare equal.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

public class TippingObject {
    /**
     * Left out of JSON output when null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("back_button_title")
    private String mBackButtonTitle;
    /**
     * Never read from or written to JSON; defaults to false, so code must set it through
     * setCustom.
     */
    @JsonIgnore
    private boolean mIsCustom;
    /**
     * Boxed so null can mean no custom amount, in which case NON_NULL drops the key from the
     * output.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("custom_cents_amount")
    private Integer mCustomCentsAmount;
    /**
     * Has no setter; only the constructor assigns it, and getFlatTipAmountCents writes it under
     * flat_tip_amount_cents.
     */
    private Integer mFlatTipAmountCents;
    private String mSubtext;
    private String mSubtitle;
    private String mTitle;

    @JsonCreator
    public TippingObject(@JsonProperty("subtext") String subtext, @JsonProperty("subtitle") String subtitle, @JsonProperty("title") String title, @JsonProperty("custom_cents_amount") Integer amount, @JsonProperty("back_button_title") String backButtonTitle, @JsonProperty("flat_tip_amount_cents") Integer flatTipAmountCents) {
        this.mSubtext = subtext;
        this.mSubtitle = subtitle;
        this.mTitle = title;
        this.mCustomCentsAmount = amount;
        this.mBackButtonTitle = backButtonTitle;
        this.mFlatTipAmountCents = flatTipAmountCents;
    }

    @Override
    @JsonIgnore
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TippingObject)) {
            return false;
        }
        TippingObject tippingObject = (TippingObject) obj;
        // The custom flag is compared first, so an option marked custom never equals an otherwise
        // identical one that is not.
        boolean isCustom = this.mIsCustom;
        if (!(isCustom == tippingObject.isCustom())) {
            return false;
        }
        String subtext = this.mSubtext;
        // Null-safe comparison: two nulls match, while a null on only one side does not.
        if (!(subtext == null ? tippingObject.getSubtext() == null : subtext.equals(tippingObject.getSubtext()))) {
            return false;
        }
        String subtitle = this.mSubtitle;
        if (!(subtitle == null ? tippingObject.getSubtitle() == null : subtitle.equals(tippingObject.getSubtitle()))) {
            return false;
        }
        String title = this.mTitle;
        if (title == null ? tippingObject.getTitle() == null : title.equals(tippingObject.getTitle())) {
            return true;
        }
        return false;
    }

    @JsonProperty("custom_cents_amount")
    public Integer getAmount() {
        return this.mCustomCentsAmount;
    }

    @JsonProperty("back_button_title")
    public String getBackButtonTitle() {
        return this.mBackButtonTitle;
    }

    @JsonProperty("flat_tip_amount_cents")
    public Integer getFlatTipAmountCents() {
        return this.mFlatTipAmountCents;
    }

    @JsonProperty("subtext")
    public String getSubtext() {
        return this.mSubtext;
    }

    @JsonProperty("subtitle")
    public String getSubtitle() {
        return this.mSubtitle;
    }

    @JsonProperty("title")
    public String getTitle() {
        return this.mTitle;
    }

    @Override
    @JsonIgnore
    public int hashCode() {
        // Built from the three texts, which equals also compares, so equal objects always hash
        // alike; amounts and the custom flag do not change the hash.
        return Arrays.hashCode(new Object[]{this.mSubtext, this.mSubtitle, this.mTitle});
    }

    @JsonIgnore
    public boolean isCustom() {
        return this.mIsCustom;
    }

    /**
     * Unlike the other setters, which are JSON-ignored, this one is bound to custom_cents_amount.
     */
    @JsonProperty("custom_cents_amount")
    public void setAmount(Integer amount) {
        this.mCustomCentsAmount = amount;
    }

    @JsonIgnore
    public void setBackButtonTitle(String backButtonTitle) {
        this.mBackButtonTitle = backButtonTitle;
    }

    @JsonIgnore
    public void setCustom(boolean isCustom) {
        this.mIsCustom = isCustom;
    }

    @JsonIgnore
    public void setSubtext(String subtext) {
        this.mSubtext = subtext;
    }

    @JsonIgnore
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
    }

    @JsonIgnore
    public void setTitle(String title) {
        this.mTitle = title;
    }
}
