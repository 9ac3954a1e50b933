// Stand-in for Braintree's com.braintreepayments.api.LocalPaymentResult (a started local payment
// awaiting approval; local-payment 4.x), which no registry serves.
package com.braintreepayments.api;

public class LocalPaymentResult {
    LocalPaymentResult() {
    }
}
