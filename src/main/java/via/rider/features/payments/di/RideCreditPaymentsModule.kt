/*
 * Adds a second set of payment bindings in the same activity component, told apart from
 * PaymentsModule by the @RideCreditPaymentClients qualifier. Only the Braintree client differs: it
 * is built with the RideCreditActivity redirect suffix. The qualified PaymentClientResolver takes
 * that client and reuses the unqualified bindings for the other seven. Consumers get this resolver
 * only when they request it with the qualifier.
 */
package via.rider.features.payments.di

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.ClientTokenProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext
import via.rider.features.payments.providers.AdyenPaymentClient
import via.rider.features.payments.providers.BraintreePaymentClient
import via.rider.features.payments.providers.BraintreeRedirectSuffix
import via.rider.features.payments.providers.CreditGuardPaymentClient
import via.rider.features.payments.providers.ExternalPaymentClient
import via.rider.features.payments.providers.GenericWalletPaymentClient
import via.rider.features.payments.providers.OfflinePaymentClient
import via.rider.features.payments.providers.OpalConnectPaymentClient
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.features.payments.providers.WebPaymentClient

@Module
@InstallIn(ActivityComponent::class)
object RideCreditPaymentsModule {

    /**
     * Uses the same unqualified ClientTokenProvider as the default Braintree client, so token
     * requests still go through the shared use case. The activity must be a FragmentActivity, or
     * the cast throws.
     */
    @Provides
    @RideCreditPaymentClients
    fun provideRideCreditBraintreePaymentClient(
        @ActivityContext activity: Context,
        clientTokenProvider: ClientTokenProvider,
    ) = BraintreePaymentClient(
        activity as FragmentActivity,
        clientTokenProvider,
        BraintreeRedirectSuffix.RideCreditActivity,
    )

    /**
     * Mirrors the default registry argument for argument, except that the first parameter's
     * qualifier selects the ride-credit Braintree client. Without that qualifier, the default
     * client with a null suffix would be injected instead.
     */
    @Provides
    @RideCreditPaymentClients
    fun provideRideCreditPaymentClientRegistry(
        @RideCreditPaymentClients braintreePaymentClient: BraintreePaymentClient,
        adyenClient: AdyenPaymentClient,
        opalConnectPaymentClient: OpalConnectPaymentClient,
        webPaymentClient: WebPaymentClient,
        stripePaymentClient: ExternalPaymentClient,
        creditGuardPaymentClient: CreditGuardPaymentClient,
        genericWalletPaymentClient: GenericWalletPaymentClient,
        viaPaymentClient: OfflinePaymentClient,
    ) = PaymentClientResolver(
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
