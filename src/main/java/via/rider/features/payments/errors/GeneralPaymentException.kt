/*
 * Payment failure carrying a required message and optional cause, typed as IllegalStateException.
 */
package via.rider.features.payments.errors

class GeneralPaymentException(override val message: String, override val cause: Throwable? = null) : IllegalStateException()
