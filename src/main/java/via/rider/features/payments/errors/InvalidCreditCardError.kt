/*
 * Stateless Throwable subclass with no message; callers recognise it by type.
 */
package via.rider.features.payments.errors

class InvalidCreditCardError : Throwable()
