package via.rider.features.payments.usecase

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Lets code outside injection reach the rider's currency code provider. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CurrencyRiderProvider {
    fun getRiderCurrencyCodeProvider(): CurrencyCodeProvider
}
