/*
 * Supplies the BraintreeClientTokenProviderRequestedUseCase, the use case type that
 * BraintreeApiClientFactory takes as input. get() resolves the module, the application context,
 * the payment repository and the account data manager, in that order. The static
 * provideBraintreeTokenUseCase passes the last three to the module's method of the same name and
 * throws NullPointerException if it returns null.
 */
package via.rider.features.payments.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.features.payments.repository.PaymentRepository;
import via.rider.features.payments.usecase.BraintreeClientTokenProviderRequestedUseCase;

public final class BraintreeClientTokenProviderRequestedUseCaseFactory implements Factory<BraintreeClientTokenProviderRequestedUseCase> {
  /**
   * Unlike in BraintreeApiClientFactory, the PaymentsModule is reached through a provider here, so
   * it is looked up on every get().
   */
  private final Provider<PaymentsModule> module;

  private final Provider<Context> appContextProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<AccountDataManager> accountDataManagerProvider;

  public BraintreeClientTokenProviderRequestedUseCaseFactory(Provider<PaymentsModule> module,
      Provider<Context> appContextProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<AccountDataManager> accountDataManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.accountDataManagerProvider = accountDataManagerProvider;
  }

  @Override
  public BraintreeClientTokenProviderRequestedUseCase get() {
    return provideBraintreeTokenUseCase(module.get(), appContextProvider.get(), paymentRepositoryProvider.get(), accountDataManagerProvider.get());
  }

  /**
   * Static entry point that bypasses the providers when all four values are already available.
   */
  public static BraintreeClientTokenProviderRequestedUseCase provideBraintreeTokenUseCase(
      PaymentsModule instance, Context appContext, PaymentRepository paymentRepository,
      AccountDataManager accountDataManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideBraintreeTokenUseCase(appContext, paymentRepository, accountDataManager));
  }
}
