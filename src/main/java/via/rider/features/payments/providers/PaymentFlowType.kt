package via.rider.features.payments.providers

/**
 * How a payment client obtains what the backend needs to charge a method: nothing (NONE), a
 * nonce made by the provider's SDK (NONCE), a web page (WEB) or a redirect to the provider and
 * back (REDIRECT).
 */
enum class PaymentFlowType {
    NONE,
    NONCE,
    WEB,
    REDIRECT,
}
