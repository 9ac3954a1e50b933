// Stand-in for Braintree's com.braintreepayments.api.LocalPaymentNonce (local-payment 4.x), which no
// registry serves. The stand-in LocalPaymentClient never makes one.
package com.braintreepayments.api;

public class LocalPaymentNonce {
    private final String string;

    private LocalPaymentNonce(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
