/*
 * Creates ManualSelectionWhitelistsRepository from the Android Application via AppModule;
 * ManualSelectionPolygonListStateUseCaseFactory takes this repository type. A null return throws
 * NullPointerException.
 */
package via.rider;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.service_area.repo.manual_selection.ManualSelectionWhitelistsRepository;

public final class ManualSelectionRepositoryFactory {
  public static ManualSelectionWhitelistsRepository provideManualSelectionRepository(
      AppModule appModule, Application application) {
    return Preconditions.checkNotNullFromProvides(appModule.provideManualSelectionRepository(application));
  }
}
