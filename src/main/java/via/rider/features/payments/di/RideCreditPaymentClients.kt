package via.rider.features.payments.di

import javax.inject.Qualifier

/** Marks the payment client registry of the ride-credit screens (Braintree returns to them). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RideCreditPaymentClients
