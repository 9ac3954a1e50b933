/*
 * Wires the payment provider clients for one activity.
 * BraintreeClientTokenProviderRequestedUseCase is built from PaymentRepository, AccountDataManager
 * and the activity. It backs the ClientTokenProvider, and that provider feeds
 * BraintreePaymentClient. providePaymentClientRegistry then passes all eight clients, in a fixed
 * positional order, to PaymentClientResolver. Most clients take no arguments. The web client takes
 * a WebVerificationRepository from the graph.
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
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.payments.providers.AdyenPaymentClient
import via.rider.features.payments.providers.BraintreePaymentClient
import via.rider.features.payments.providers.CreditGuardPaymentClient
import via.rider.features.payments.providers.ExternalPaymentClient
import via.rider.features.payments.providers.GenericWalletPaymentClient
import via.rider.features.payments.providers.OfflinePaymentClient
import via.rider.features.payments.providers.OpalConnectPaymentClient
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.features.payments.providers.WebPaymentClient
import via.rider.features.payments.repository.PaymentRepository
import via.rider.features.payments.repository.WebVerificationRepository
import via.rider.features.payments.usecase.BraintreeClientTokenProviderRequestedUseCase

@Module
@InstallIn(ActivityComponent::class)

class PaymentsModule {

    /**
     * Adapts the use case to Braintree's single-method ClientTokenProvider interface. Each token
     * request hands its callback straight to the use case's invoke operator.
     */
    @Provides
    fun provideClientTokenProvider(braintreeClientTokenProviderRequestedUseCase: BraintreeClientTokenProviderRequestedUseCase) = ClientTokenProvider { callback ->
        braintreeClientTokenProviderRequestedUseCase(callback)
    }

    /**
     * The cast requires the hosting activity to be a FragmentActivity and throws
     * ClassCastException otherwise. The third argument is null here, whereas
     * RideCreditPaymentsModule passes BraintreeRedirectSuffix.RideCreditActivity.
     */
    @Provides
    fun provideBraintreePaymentClient(
        @ActivityContext activity: Context,
        clientTokenProvider: ClientTokenProvider,
    ) = BraintreePaymentClient(
        activity as FragmentActivity,
        clientTokenProvider,
        null,
    )

    @Provides
    fun provideAdyenPaymentClient() = AdyenPaymentClient()

    @Provides
    fun provideOpalConnectPaymentClient() = OpalConnectPaymentClient()

    @Provides
    fun provideStripePaymentClient(
        @ActivityContext activity: Context,
    ) = ExternalPaymentClient(
        activity as FragmentActivity
    )

    @Provides
    fun provideViaPaymentClient() = OfflinePaymentClient()

    @Provides
    fun provideWebPaymentClient(
        webPaymentRepository: WebVerificationRepository
    ) = WebPaymentClient(webPaymentRepository = webPaymentRepository)

    @Provides
    fun provideCreditGuardPaymentClient() = CreditGuardPaymentClient()

    @Provides
    fun provideGenericWalletPaymentClient() = GenericWalletPaymentClient()

    //Payment client registry
    @Provides
    fun providePaymentClientRegistry(
        braintreePaymentClient: BraintreePaymentClient,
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

    //UseCases
    @Provides
    fun provideBraintreeTokenUseCase(
        @ActivityContext activity: Context,
        paymentRepository: PaymentRepository,
        accountManager: AccountDataManager,
    ) = BraintreeClientTokenProviderRequestedUseCase(paymentRepository, accountManager, activity as FragmentActivity)


}
