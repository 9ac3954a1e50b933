/*
 * Fills the errorHandlingUseCase field of AddPaymentMethodOnSignupActivityKt. injectMembers
 * fetches an AddPaymentMethodErrorHandlingUseCase from the provider and assigns it through the
 * static injectErrorHandlingUseCase.
 */
package via.rider.features.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import via.rider.features.payments.usecase.AddPaymentMethodErrorHandlingUseCase;

public final class AddPaymentMethodOnSignupActivityKtMembersInjector implements MembersInjector<AddPaymentMethodOnSignupActivityKt> {
  private final Provider<AddPaymentMethodErrorHandlingUseCase> errorHandlingUseCaseProvider;

  public AddPaymentMethodOnSignupActivityKtMembersInjector(
      Provider<AddPaymentMethodErrorHandlingUseCase> errorHandlingUseCaseProvider) {
    this.errorHandlingUseCaseProvider = errorHandlingUseCaseProvider;
  }

  @Override
  public void injectMembers(AddPaymentMethodOnSignupActivityKt instance) {
    injectErrorHandlingUseCase(instance, errorHandlingUseCaseProvider.get());
  }

  /**
   * This is a plain field write with no null check. The field must stay non-private for this
   * same-package assignment to compile.
   */
  public static void injectErrorHandlingUseCase(AddPaymentMethodOnSignupActivityKt instance,
      AddPaymentMethodErrorHandlingUseCase errorHandlingUseCase) {
    instance.errorHandlingUseCase = errorHandlingUseCase;
  }
}
