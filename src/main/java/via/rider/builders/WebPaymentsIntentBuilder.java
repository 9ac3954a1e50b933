/*
 * Builder that collects the inputs for the web payments screen through chained setters and packs
 * them into an Intent for WebPaymentsActivity. Setters may be called in any order. build reads
 * every field at once, copying the web page details from the verification response and the
 * remaining values into one Bundle of extras, and any field left unset goes in as null, false or
 * 0.
 */
package via.rider.builders;

import android.content.Intent;
import android.os.Bundle;

import via.rider.activities.RiderActivity;
import via.rider.activities.WebPaymentsActivity;
import via.rider.analytics.enums.AccessFromScreenEnum;
import via.rider.frontend.entity.payment.BillingType;
import via.rider.frontend.entity.payment.PaymentMethodDetails;
import via.rider.frontend.entity.payment.PaymentMethodForInit;
import via.rider.frontend.entity.rider.RiderInfo;
import via.rider.frontend.response.WebVerificationResponse;

public class WebPaymentsIntentBuilder {

    /**
     * build passes this to the Intent constructor as its Context, so it has to be set before
     * build.
     */
    private RiderActivity activity;

    private AccessFromScreenEnum accessFromScreen;

    private PaymentMethodDetails paymentMethodDetails;

    private PaymentMethodForInit paymentMethodForInit;

    private BillingType billingType;

    private RiderInfo riderInfo;

    /**
     * Stays false unless setNeedToCheckSkip is called.
     */
    private boolean needToCheckSkip;

    private String stage;

    /**
     * Defaults to 0 when setPaymentProfileId is not called, and is sent as a long extra.
     */
    private long paymentProfileId;

    /**
     * Required: build reads its URL, title, redirect URL, allowed JavaScript domains and web view
     * type, so a null response makes build throw a NullPointerException.
     */
    private WebVerificationResponse verificationResponse;

    /**
     * Each setter stores its value and returns this so calls can be chained.
     */
    public WebPaymentsIntentBuilder setAccessFromScreen(AccessFromScreenEnum accessFromScreen) {
        this.accessFromScreen = accessFromScreen;
        return this;
    }

    public WebPaymentsIntentBuilder setActivity(RiderActivity activity) {
        this.activity = activity;
        return this;
    }

    public WebPaymentsIntentBuilder setBillingType(BillingType billingType) {
        this.billingType = billingType;
        return this;
    }

    /**
     * Creates a fresh Intent and Bundle on each call, so one builder can produce several intents;
     * the extra keys are plain string literals and any change here must be mirrored wherever they
     * are read.
     */
    public Intent build() {
        Intent intent = new Intent(activity, WebPaymentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("via.rider.activities.BaseWebViewActivity.EXTRA_URL_TO_LOAD", verificationResponse.getUrl());
        bundle.putString("via.rider.activities.BaseWebViewActivity.EXTRA_ACTIVITY_TITLE", verificationResponse.getTitle());
        bundle.putString("via.rider.activities.BaseWebViewActivity.EXTRA_REDIRECT_URL", verificationResponse.getSuccessRedirectUrl());
        bundle.putLong("via.rider.activities.WebPaymentsActivity.EXTRA_WEB_PAYMENT_PROFILE_ID", paymentProfileId);
        // Serializable extras such as the access screen, rider info and billing type are put in
        // even when null.
        bundle.putSerializable("via.rider.activities.WebPaymentsActivity.EXTRA_WEB_ACCESS_FROM", accessFromScreen);
        bundle.putBoolean("via.rider.activities.WebPaymentsActivity.EXTRA_WEB_PAYMENT_IS_NEED_TO_CHECK_SKIP", needToCheckSkip);
        bundle.putSerializable("via.rider.activities.EnterVerificationCodeActivity.EXTRA_RIDER_INFO_FOR_INIT", riderInfo);
        bundle.putSerializable("via.rider.activities.WebPaymentsActivity.EXTRA_WEB_PAYMENT_METHOD_FOR_INIT", paymentMethodForInit);
        bundle.putSerializable("via.rider.activities.EditPaymentMethodsActivity.EXTRA_CARD_TO_EDIT", paymentMethodDetails);
        bundle.putSerializable("via.rider.activities.WebPaymentsActivity.EXTRA_WEB_PAYMENT_BILLING_TYPE", billingType);
        bundle.putString("via.rider.activities.WebPaymentsActivity.EXTRA_STAGE", stage);
        bundle.putStringArrayList("via.rider.activities.BaseWebViewActivity.EXTRA_JAVASCRIPT_ALLOWED_DOMAINS", verificationResponse.getJavaScriptAllowedDomains());
        bundle.putString("via.rider.activities.BaseWebViewActivity.EXTRA_WEBVIEW_TYPE", verificationResponse.getWebViewType());
        // putExtras copies the bundle's entries into the intent's extras.
        intent.putExtras(bundle);
        return intent;
    }

    public WebPaymentsIntentBuilder setNeedToCheckSkip(boolean needToCheckSkip) {
        this.needToCheckSkip = needToCheckSkip;
        return this;
    }

    public WebPaymentsIntentBuilder setPaymentProfileId(long paymentProfileId) {
        this.paymentProfileId = paymentProfileId;
        return this;
    }

    public WebPaymentsIntentBuilder setVerificationResponse(WebVerificationResponse verificationResponse) {
        this.verificationResponse = verificationResponse;
        return this;
    }

    public WebPaymentsIntentBuilder setRiderInfo(RiderInfo riderInfo) {
        this.riderInfo = riderInfo;
        return this;
    }
}
