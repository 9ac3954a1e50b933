// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentCardRecognitionResult
// (play-services-wallet), which no registry serves. No card recognition runs, so no intent carries
// a result and getFromIntent answers null.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentCardRecognitionResult {
    private final String pan;
    private final CreditCardExpirationDate creditCardExpirationDate;

    private PaymentCardRecognitionResult(String pan, CreditCardExpirationDate creditCardExpirationDate) {
        this.pan = pan;
        this.creditCardExpirationDate = creditCardExpirationDate;
    }

    public static PaymentCardRecognitionResult getFromIntent(Intent data) {
        return null;
    }

    public String getPan() {
        return pan;
    }

    public CreditCardExpirationDate getCreditCardExpirationDate() {
        return creditCardExpirationDate;
    }
}
