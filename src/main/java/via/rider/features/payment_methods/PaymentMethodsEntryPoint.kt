/*
 * Publishes three payment-method helpers from the application-wide Hilt graph, so code that Hilt
 * does not inject can fetch them by hand, for example through EntryPointAccessors.fromApplication.
 */
package via.rider.features.payment_methods

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.features.payment_methods.mapper.PaymentMethodMapper
import via.rider.features.payment_methods.usecase.GetDefaultPaymentMethodIdUseCase
import via.rider.features.payment_methods.usecase.GetPaymentMethodByIdUseCase

/** Lets classes outside Hilt (views, Java screens) reach the payment-method helpers. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PaymentMethodsEntryPoint {
    /**
     * PaymentMethodsModule builds this. Its provider has no scope annotation, so each call returns
     * a new mapper.
     */
    fun paymentMethodMapper(): PaymentMethodMapper

    fun getDefaultPaymentMethodIdUseCase(): GetDefaultPaymentMethodIdUseCase

    fun getPaymentMethodByIdUseCase(): GetPaymentMethodByIdUseCase
}
