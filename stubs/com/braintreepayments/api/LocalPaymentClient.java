// Stand-in for Braintree's com.braintreepayments.api.LocalPaymentClient (local-payment 4.x), which no
// registry serves. No bank is reached: a started payment can be handed on for approval, but approval
// always ends in failure, so a local payment never comes back paid.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public class LocalPaymentClient {
    private LocalPaymentListener listener;

    public LocalPaymentClient(FragmentActivity activity, BraintreeClient braintreeClient) {
    }

    public void setListener(LocalPaymentListener listener) {
        this.listener = listener;
    }

    public void startPayment(LocalPaymentRequest request, LocalPaymentStartCallback callback) {
        callback.onResult(new LocalPaymentResult(), null);
    }

    public void approvePayment(FragmentActivity activity, LocalPaymentResult localPaymentResult) {
        if (listener != null) {
            listener.onLocalPaymentFailure(
                    new BraintreeException("Local payments are not available: the payment was not completed"));
        }
    }
}
