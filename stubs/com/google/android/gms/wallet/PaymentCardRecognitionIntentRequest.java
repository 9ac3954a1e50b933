// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
// (play-services-wallet), which no registry serves.
package com.google.android.gms.wallet;

public final class PaymentCardRecognitionIntentRequest {
    private static final PaymentCardRecognitionIntentRequest DEFAULT = new PaymentCardRecognitionIntentRequest();

    private PaymentCardRecognitionIntentRequest() {
    }

    public static PaymentCardRecognitionIntentRequest getDefaultInstance() {
        return DEFAULT;
    }
}
