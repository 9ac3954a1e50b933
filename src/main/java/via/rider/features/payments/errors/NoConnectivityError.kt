/*
 * Message-less Throwable with no fields, so catch sites match on type only.
 */
package via.rider.features.payments.errors

class NoConnectivityError : Throwable()
