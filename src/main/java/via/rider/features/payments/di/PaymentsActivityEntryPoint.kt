package via.rider.features.payments.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.features.payments.usecase.ConfirmPaymentUseCase

/** Lets screens that are not injected by Hilt reach the payment clients of their activity. */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface PaymentsActivityEntryPoint {
    fun paymentClientResolver(): PaymentClientResolver

    /** The ride credit and pass screens' clients (Braintree returns to the ride credit screen). */
    @RideCreditPaymentClients
    fun rideCreditPaymentClientResolver(): PaymentClientResolver

    fun confirmPaymentUseCase(): ConfirmPaymentUseCase
}
