/*
 * Supplies a GetDefaultPaymentMethodIdUseCase. get() resolves the module and the account data
 * manager, and create has the module build the use case from the data manager. create throws
 * NullPointerException when the module returns null.
 */
package via.rider.features.payment_methods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.features.payment_methods.usecase.GetDefaultPaymentMethodIdUseCase;

public final class PaymentMethodUseCaseAFactory implements Factory<GetDefaultPaymentMethodIdUseCase> {
  private final Provider<PaymentMethodsModule> module;

  private final Provider<AccountDataManager> accountDataManagerProvider;

  public PaymentMethodUseCaseAFactory(Provider<PaymentMethodsModule> module,
      Provider<AccountDataManager> accountDataManagerProvider) {
    this.module = module;
    this.accountDataManagerProvider = accountDataManagerProvider;
  }

  @Override
  public GetDefaultPaymentMethodIdUseCase get() {
    // Resolves the module first, then the data manager; if either provider throws, the module
    // method is never reached.
    return create(module.get(), accountDataManagerProvider.get());
  }

  public static GetDefaultPaymentMethodIdUseCase create(PaymentMethodsModule instance,
      AccountDataManager accountDataManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetDefaultPaymentMethodIdUseCase(accountDataManager));
  }
}
