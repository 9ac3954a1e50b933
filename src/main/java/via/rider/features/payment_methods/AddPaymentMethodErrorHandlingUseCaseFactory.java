/*
 * Supplies an AddPaymentMethodErrorHandlingUseCase on demand. get() resolves the module and the
 * analytics facade from their providers, then hands both to the static create. create asks the
 * module for the use case and rejects a null result with a NullPointerException.
 */
package via.rider.features.payment_methods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import via.rider.features.payments.usecase.AddPaymentMethodErrorHandlingUseCase;

import via.analytics.tracker.base.AnalyticsFacade;

public final class AddPaymentMethodErrorHandlingUseCaseFactory implements Factory<AddPaymentMethodErrorHandlingUseCase> {
  private final Provider<PaymentMethodsModule> module;

  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  public AddPaymentMethodErrorHandlingUseCaseFactory(Provider<PaymentMethodsModule> module,
      Provider<AnalyticsFacade> analyticsFacadeProvider) {
    this.module = module;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
  }

  @Override
  public AddPaymentMethodErrorHandlingUseCase get() {
    // Resolves the module before the facade, and every call repeats both lookups and the module
    // call, because nothing is cached here.
    return create(module.get(), analyticsFacadeProvider.get());
  }

  public static AddPaymentMethodErrorHandlingUseCase create(PaymentMethodsModule instance,
      AnalyticsFacade analyticsFacade) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddPaymentMethodErrorHandlingUseCase(analyticsFacade));
  }
}
