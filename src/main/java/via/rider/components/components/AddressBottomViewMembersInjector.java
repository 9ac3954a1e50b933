/*
 * Fills AddressBottomView.useCase from a Provider of AddressUseCase. injectMembers asks the
 * provider for a value on each call and passes it to the static injectUseCase, which writes the
 * field directly.
 */
package via.rider.components.components;

import javax.inject.Provider;

import dagger.MembersInjector;

import via.rider.features.common.use_case.AddressUseCase;

public final class AddressBottomViewMembersInjector implements MembersInjector<AddressBottomView> {
  @Override
  public void injectMembers(AddressBottomView instance) {
    injectUseCase(instance, provider.get());
  }

  public static void injectUseCase(AddressBottomView instance, AddressUseCase useCase) {
    instance.useCase = useCase;
  }

  private final Provider<AddressUseCase> provider;

  private AddressBottomViewMembersInjector(Provider<AddressUseCase> provider) {
    this.provider = provider;
  }
}
