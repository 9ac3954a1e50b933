// Stand-in for Braintree's com.braintreepayments.api.LocalPaymentStartCallback (local-payment 4.x),
// which no registry serves.
package com.braintreepayments.api;

public interface LocalPaymentStartCallback {
    void onResult(LocalPaymentResult localPaymentResult, Exception error);
}
