/*
 * Throwable carrying a nullable error string; its inherited message stays null.
 */
package via.rider.features.payments.errors

class WebPaymentException(val error: String?) : Throwable()
