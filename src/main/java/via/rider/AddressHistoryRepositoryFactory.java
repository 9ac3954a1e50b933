/*
 * Builds an AddressHistoryRepository for Dagger. get resolves a Context from its provider and
 * hands it, with the module, to the static provide method, which generated component code can also
 * call directly.
 */
package via.rider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.repository.AddressHistoryRepository;

public final class AddressHistoryRepositoryFactory implements Factory<AddressHistoryRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AddressHistoryRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddressHistoryRepository get() {
    return provideAddressHistoryRepository(module, contextProvider.get());
  }

  public static AddressHistoryRepository provideAddressHistoryRepository(AppModule instance,
      Context context) {
    // If the module returns null, the call fails here with NullPointerException instead of passing
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressHistoryRepository(context));
  }
}
