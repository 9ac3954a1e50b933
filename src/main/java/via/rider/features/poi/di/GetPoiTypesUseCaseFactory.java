/*
 * Supplies GetPoiTypesUseCase instances by delegating to PoiDiModule.providePoiTypesUseCase. The
 * constructor stores the module and five providers, and get() pulls one value from each provider
 * and hands them to the static providePoiTypesUseCase. That method calls the module and rejects a
 * null result. The factory holds no built instance, so every get() runs the module method again.
 */
package via.rider.features.poi.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.city.CityManager;
import via.rider.features.poi.GetPoiTypesUseCase;
import via.rider.features.poi.repository.PlaceTypeRepository;
import via.rider.features.poi.repository.PoiTypesRepository;
import via.rider.features.subservices.repository.SubServiceRepository;
import via.rider.repository.LocalFeatureToggleRepository;

public final class GetPoiTypesUseCaseFactory implements Factory<GetPoiTypesUseCase> {
  /**
   * The module does the actual construction, so it must be non-null for get() to produce anything.
   */
  private final PoiDiModule module;

  private final Provider<LocalFeatureToggleRepository> toggleRepositoryProvider;

  private final Provider<PoiTypesRepository> repositoryProvider;

  private final Provider<PlaceTypeRepository> localRepositoryProvider;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<SubServiceRepository> subServiceRepositoryProvider;

  public GetPoiTypesUseCaseFactory(PoiDiModule module,
      Provider<LocalFeatureToggleRepository> toggleRepositoryProvider,
      Provider<PoiTypesRepository> repositoryProvider,
      Provider<PlaceTypeRepository> localRepositoryProvider,
      Provider<CityManager> cityManagerProvider,
      Provider<SubServiceRepository> subServiceRepositoryProvider) {
    this.module = module;
    this.toggleRepositoryProvider = toggleRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.subServiceRepositoryProvider = subServiceRepositoryProvider;
  }

  /**
   * Provider values are fetched in argument order on each call. A provider that throws aborts the
   * build before the module is reached.
   */
  @Override
  public GetPoiTypesUseCase get() {
    return providePoiTypesUseCase(module, toggleRepositoryProvider.get(), repositoryProvider.get(), localRepositoryProvider.get(), cityManagerProvider.get(), subServiceRepositoryProvider.get());
  }

  /**
   * Static entry point for callers that already hold the dependencies. checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static GetPoiTypesUseCase providePoiTypesUseCase(PoiDiModule instance,
      LocalFeatureToggleRepository toggleRepository, PoiTypesRepository repository,
      PlaceTypeRepository localRepository, CityManager cityManager,
      SubServiceRepository subServiceRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePoiTypesUseCase(toggleRepository, repository, localRepository, cityManager, subServiceRepository));
  }
}
