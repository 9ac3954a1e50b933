/*
 * Stateless Throwable subclass carrying nothing but its type for callers to match.
 */
package via.rider.features.payments.errors

class SkipPaymentForSignupException : Throwable()
