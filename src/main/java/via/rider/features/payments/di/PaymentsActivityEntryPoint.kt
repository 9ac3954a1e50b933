package via.rider.features.payments.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import via.rider.features.payments.providers.PaymentClientResolver

/** Lets screens that are not injected by Hilt reach the payment clients of their activity. */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface PaymentsActivityEntryPoint {
    fun paymentClientResolver(): PaymentClientResolver
}
