/*
 * Exception subclass without message or fields, identified solely by its type.
 */
package via.rider.features.payments.errors

class PaymentCancelFlowException(): Exception()
