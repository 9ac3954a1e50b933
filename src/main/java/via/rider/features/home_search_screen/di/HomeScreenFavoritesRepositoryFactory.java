/*
 * Static helper that builds the home screen favorites repository through the module. It passes the
 * application and the location selection provider through unchanged and throws if the module
 * returns null.
 */
package via.rider.features.home_search_screen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.RiderApplication;
import via.rider.features.home_search_screen.repo.HomeScreenFavoritesRepository;
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider;

public final class HomeScreenFavoritesRepositoryFactory {
  public static HomeScreenFavoritesRepository provideFavoritesRepository(
      HomeSearchModule instance, RiderApplication clientManager,
      UserLocationSelectionProvider userLocationSelectionProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeScreenFavoritesRepository(clientManager, userLocationSelectionProvider));
  }
}
