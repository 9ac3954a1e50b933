/*
 * Builds LoadManualSelectionPolygonListStateUseCase by passing four inputs to AppModule in this
 * order: the RiderApplication, the use case that observes whether a manual-selection address is
 * needed, the whitelists repository and the network dependencies. The whitelists repository is the
 * type ManualSelectionRepositoryFactory supplies from the Application. The factory holds no state
 * and only forwards; a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.home_search_screen.usecase.ObserveManualSelectionAddressNeededUseCase;
import via.rider.features.msp.usecase.LoadManualSelectionPolygonListStateUseCase;
import via.rider.features.service_area.repo.manual_selection.ManualSelectionWhitelistsRepository;
import via.rider.frontend.network.NetworkDependencies;

public final class ManualSelectionPolygonListStateUseCaseFactory {
  public static LoadManualSelectionPolygonListStateUseCase provideManualSelectionPolygonListStateUseCase(
      AppModule appModule, RiderApplication riderApplication,
      ObserveManualSelectionAddressNeededUseCase observeManualSelectionAddressNeededUseCase,
      ManualSelectionWhitelistsRepository manualSelectionWhitelistsRepository,
      NetworkDependencies networkDependencies) {
    return Preconditions.checkNotNullFromProvides(appModule.provideLoadManualSelectionPolygonListStateUseCase(riderApplication, observeManualSelectionAddressNeededUseCase, manualSelectionWhitelistsRepository, networkDependencies));
  }
}
