// Stand-in for Braintree's com.braintreepayments.api.LocalPaymentRequest (local-payment 4.x), which
// no registry serves.
package com.braintreepayments.api;

/**
 * Keeps only the payment type, amount and currency code, while Braintree's class also carries the
 * payer's name, email and address.
 */
public class LocalPaymentRequest {
    private String paymentType;
    private String amount;
    private String currencyCode;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
