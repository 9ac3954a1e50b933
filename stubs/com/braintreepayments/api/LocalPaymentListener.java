// Stand-in for Braintree's com.braintreepayments.api.LocalPaymentListener (local-payment 4.x), which
// no registry serves.
package com.braintreepayments.api;

public interface LocalPaymentListener {
    void onLocalPaymentSuccess(LocalPaymentNonce localPaymentNonce);

    void onLocalPaymentFailure(Exception error);
}
