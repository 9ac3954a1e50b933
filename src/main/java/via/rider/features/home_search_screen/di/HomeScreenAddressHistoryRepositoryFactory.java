/*
 * Static helper that asks HomeSearchModule.provideRecentsRepository for the address history
 * repository built on the given proxy. It throws if the module returns null.
 */
package via.rider.features.home_search_screen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.home_search_screen.repo.HomeScreenAddressHistoryRepository;
import via.rider.repository.AddressHistoryRepository;

public final class HomeScreenAddressHistoryRepositoryFactory {
  public static HomeScreenAddressHistoryRepository provideAddressHistoryRepository(
      HomeSearchModule instance, AddressHistoryRepository proxy) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecentsRepository(proxy));
  }
}
