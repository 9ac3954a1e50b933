/*
 * Forwards the primary screens' payment-client factories to a private PaymentsModule, so code
 * outside Dagger can build clients with those functions. The calls are plain Kotlin, so nothing
 * here caches or scopes the results. Each call passes through whatever the module function
 * returns.
 */
package via.rider.features.payments.di

import android.content.Context
import com.braintreepayments.api.ClientTokenProvider
import via.rider.features.payments.providers.AdyenPaymentClient
import via.rider.features.payments.providers.BraintreePaymentClient
import via.rider.features.payments.providers.CreditGuardPaymentClient
import via.rider.features.payments.providers.ExternalPaymentClient
import via.rider.features.payments.providers.GenericWalletPaymentClient
import via.rider.features.payments.providers.OfflinePaymentClient
import via.rider.features.payments.providers.OpalConnectPaymentClient
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.features.payments.providers.WebPaymentClient

/**
 * The module instance behind the primary payment-screen factories; it provides the same clients as
 * [PaymentsModule].
 */
object PrimaryPaymentsModuleImpl {
    /**
     * There is one module per object, created when the object is first used and shared by both
     * factories. PaymentsModule needs a no-argument constructor for this.
     */
    private val module = PaymentsModule()

    fun provideBraintreePaymentClient(
        activity: Context,
        clientTokenProvider: ClientTokenProvider,
    ): BraintreePaymentClient = module.provideBraintreePaymentClient(activity, clientTokenProvider)

    /**
     * Arguments go to providePaymentClientRegistry by position, so this list must keep that
     * function's order. The Stripe slot takes an ExternalPaymentClient and the via slot takes an
     * OfflinePaymentClient.
     */
    fun providePaymentClientResolver(
        braintreePaymentClient: BraintreePaymentClient,
        adyenClient: AdyenPaymentClient,
        opalConnectPaymentClient: OpalConnectPaymentClient,
        webPaymentClient: WebPaymentClient,
        stripePaymentClient: ExternalPaymentClient,
        creditGuardPaymentClient: CreditGuardPaymentClient,
        genericWalletPaymentClient: GenericWalletPaymentClient,
        viaPaymentClient: OfflinePaymentClient,
    ): PaymentClientResolver =
        module.providePaymentClientRegistry(
            braintreePaymentClient,
            adyenClient,
            opalConnectPaymentClient,
            webPaymentClient,
            stripePaymentClient,
            creditGuardPaymentClient,
            genericWalletPaymentClient,
            viaPaymentClient,
        )
}
