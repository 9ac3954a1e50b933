/*
 * Tells Hilt how to build the payment-method helpers, the payment repositories and the payment use
 * cases for the application-wide component. Most providers are plain constructor calls.
 * ConfirmPaymentUseCase is the exception: it depends on two bindings made here,
 * Is3DsEnabledUseCase and PaymentRepository. No provider carries a scope annotation, so every
 * injection site gets a fresh instance.
 */
package via.rider.features.payment_methods

import android.content.res.Resources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.account.AccountCredentialsRepository
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.payment_methods.mapper.PaymentMethodMapper
import via.rider.features.payment_methods.usecase.GetDefaultPaymentMethodIdUseCase
import via.rider.features.payment_methods.usecase.GetPaymentMethodByIdUseCase
import via.rider.features.payments.repository.PaymentRepository
import via.rider.features.payments.repository.PaymentRepositoryImpl
import via.rider.features.payments.repository.WebVerificationRepository
import via.rider.features.payments.repository.WebVerificationRepositoryImpl
import via.rider.features.payments.usecase.AddPaymentMethodErrorHandlingUseCase
import via.rider.features.payments.usecase.ConfirmPaymentUseCase
import via.rider.features.payments.usecase.Is3DsEnabledUseCase
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.util.ClientUtil

/**
 * Most providers are instance methods, so Hilt has to create the module itself. The implicit
 * no-argument constructor lets it do so.
 */
@Module
@InstallIn(SingletonComponent::class)
class PaymentMethodsModule {

    @Provides
    fun providePaymentMethodMapper(resources: Resources): PaymentMethodMapper = PaymentMethodMapper(resources)

    @Provides
    fun provideGetDefaultPaymentMethodIdUseCase(accountManager: AccountDataManager): GetDefaultPaymentMethodIdUseCase =
        GetDefaultPaymentMethodIdUseCase(accountManager)

    @Provides
    fun provideGetPaymentMethodByIdUseCase(accountManager: AccountDataManager): GetPaymentMethodByIdUseCase =
        GetPaymentMethodByIdUseCase(accountManager)

    /**
     * Dagger matches these parameters by type, so their order is free. The arguments to
     * PaymentRepositoryImpl are positional, though, and must follow its constructor, which takes
     * jwtSessionChecker second.
     */
    @Provides
    fun providePaymentRepository(
        accountCredentials: AccountCredentialsRepository,
        clientUtil: ClientUtil,
        cityManager: CityManager,
        jwtSessionChecker: JwtSessionChecker,
    ): PaymentRepository = PaymentRepositoryImpl(accountCredentials, jwtSessionChecker, clientUtil, cityManager)

    @Provides
    fun provideWebVerificationRepository(
        clientUtil: ClientUtil,
        cityManager: CityManager,
    ): WebVerificationRepository = WebVerificationRepositoryImpl(clientUtil, cityManager)

    @Provides
    fun provideIs3DsEnabledUseCase(localFeatureRepository: LocalFeatureToggleRepository): Is3DsEnabledUseCase =
        Is3DsEnabledUseCase(localFeatureRepository)

    @Provides
    fun provideAddPaymentMethodErrorHandlingUseCase(analyticsFacade: AnalyticsFacade): AddPaymentMethodErrorHandlingUseCase =
        AddPaymentMethodErrorHandlingUseCase(analyticsFacade)

    companion object {
        // This provider sits in the companion object, so Dagger can call it without a module
        // instance. Two of its inputs come from the providers above.
        @Provides
        fun provideConfirmPaymentUseCase(
            accountManager: AccountDataManager,
            is3DsEnabledUseCase: Is3DsEnabledUseCase,
            paymentRepository: PaymentRepository,
        ): ConfirmPaymentUseCase = ConfirmPaymentUseCase(accountManager, is3DsEnabledUseCase, paymentRepository)
    }
}
