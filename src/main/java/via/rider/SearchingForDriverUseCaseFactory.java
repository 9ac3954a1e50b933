/*
 * Supplies a SearchingForDriverUseCase built by the module's provideSearchingForDriverUseCase from
 * a RideInfoRepository, the type that RideInfoRepositoryFactory provides. The repository is
 * resolved from its provider only when get runs.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.activities.searchingfordriver.usecase.SearchingForDriverUseCase;
import via.rider.repository.RideInfoRepository;

public final class SearchingForDriverUseCaseFactory implements Factory<SearchingForDriverUseCase> {
  private final AppModule module;

  private final Provider<RideInfoRepository> rideInfoRepositoryProvider;

  public SearchingForDriverUseCaseFactory(AppModule module,
      Provider<RideInfoRepository> rideInfoRepositoryProvider) {
    this.module = module;
    this.rideInfoRepositoryProvider = rideInfoRepositoryProvider;
  }

  @Override
  public SearchingForDriverUseCase get() {
    // No use case is kept here, so each get asks the module again.
    return provideSearchingForDriverUseCase(module, rideInfoRepositoryProvider.get());
  }

  public static SearchingForDriverUseCase provideSearchingForDriverUseCase(AppModule instance,
      RideInfoRepository rideInfoRepository) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchingForDriverUseCase(rideInfoRepository));
  }
}
