// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse
// (play-services-wallet), which no registry serves. The stand-in PaymentsClient never makes one.
package com.google.android.gms.wallet;

import android.app.PendingIntent;

public final class PaymentCardRecognitionIntentResponse {
    private final PendingIntent paymentCardRecognitionPendingIntent;

    private PaymentCardRecognitionIntentResponse(PendingIntent paymentCardRecognitionPendingIntent) {
        this.paymentCardRecognitionPendingIntent = paymentCardRecognitionPendingIntent;
    }

    public PendingIntent getPaymentCardRecognitionPendingIntent() {
        return paymentCardRecognitionPendingIntent;
    }
}
