/*
 * Supplies a ConfirmPaymentUseCase from three dependencies without holding any module instance,
 * because create calls the module's companion provider directly. get() resolves the account data
 * manager, then the 3DS check, then the payment repository, and passes them on. A null from the
 * companion method ends in a NullPointerException.
 */
package via.rider.features.payment_methods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.features.payments.repository.PaymentRepository;
import via.rider.features.payments.usecase.ConfirmPaymentUseCase;
import via.rider.features.payments.usecase.Is3DsEnabledUseCase;

public final class ConfirmPaymentUseCaseFactory implements Factory<ConfirmPaymentUseCase> {
  private final Provider<AccountDataManager> accountDataManagerProvider;

  /**
   * Has the same type that PaymentFeatureToggleUseCaseFactory produces; which binding fills it is
   * set by whoever constructs this factory.
   */
  private final Provider<Is3DsEnabledUseCase> is3DsEnabledUseCaseProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public ConfirmPaymentUseCaseFactory(Provider<AccountDataManager> accountDataManagerProvider,
      Provider<Is3DsEnabledUseCase> is3DsEnabledUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.accountDataManagerProvider = accountDataManagerProvider;
    this.is3DsEnabledUseCaseProvider = is3DsEnabledUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public ConfirmPaymentUseCase get() {
    return create(accountDataManagerProvider.get(), is3DsEnabledUseCaseProvider.get(), paymentRepositoryProvider.get());
  }

  public static ConfirmPaymentUseCase create(AccountDataManager accountDataManager,
      Is3DsEnabledUseCase is3DsEnabledUseCase, PaymentRepository paymentRepository) {
    // Static, so callers holding the three values can build the use case without a factory
    // instance.
    return Preconditions.checkNotNullFromProvides(PaymentMethodsModule.Companion.provideConfirmPaymentUseCase(accountDataManager, is3DsEnabledUseCase, paymentRepository));
  }
}
