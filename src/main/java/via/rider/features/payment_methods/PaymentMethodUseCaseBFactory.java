/*
 * Supplies a GetPaymentMethodByIdUseCase from the module and the account data manager. Apart from
 * the returned type and the module method it calls, it follows the same two-provider path as
 * PaymentMethodUseCaseAFactory.
 */
package via.rider.features.payment_methods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.features.payment_methods.usecase.GetPaymentMethodByIdUseCase;

public final class PaymentMethodUseCaseBFactory implements Factory<GetPaymentMethodByIdUseCase> {
  private final Provider<PaymentMethodsModule> module;

  private final Provider<AccountDataManager> accountDataManagerProvider;

  public PaymentMethodUseCaseBFactory(Provider<PaymentMethodsModule> module,
      Provider<AccountDataManager> accountDataManagerProvider) {
    this.module = module;
    this.accountDataManagerProvider = accountDataManagerProvider;
  }

  @Override
  public GetPaymentMethodByIdUseCase get() {
    return create(module.get(), accountDataManagerProvider.get());
  }

  public static GetPaymentMethodByIdUseCase create(PaymentMethodsModule instance,
      AccountDataManager accountDataManager) {
    // A null from provideGetPaymentMethodByIdUseCase becomes a NullPointerException here instead
    // of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPaymentMethodByIdUseCase(accountDataManager));
  }
}
