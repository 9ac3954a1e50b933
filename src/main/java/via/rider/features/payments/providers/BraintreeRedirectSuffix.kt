package via.rider.features.payments.providers

/**
 * Braintree returns from a browser switch to the app's URL scheme. Screens other than the default
 * payment screen get their own scheme, made of the package name and this suffix, so the return
 * reaches the activity that started the flow.
 */
enum class BraintreeRedirectSuffix(val suffix: String) {
    RideCreditActivity("ridecredit"),
    SignUpActivity("signup"),
}
