/*
 * Assembles GetPassengersAndLuggageUseCase by handing AppModule four collaborators in a fixed
 * order: the feature-toggle repository, the passengers-and-luggage repository, the heartbeat info
 * repository and the API client. In this package, LocalFeatureToggleRepositoryFactory,
 * PassengersAndLuggageUseCaseFactory, HeartbeatStateFactory and PassengersAndLuggageApiFactory
 * supply those types. A null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.heartbeat.HeartBeatInfoRepository;
import via.rider.features.passengers_and_luggage.network.PassengersAndLuggageApi;
import via.rider.features.passengers_and_luggage.usecase.GetPassengersAndLuggageUseCase;
import via.rider.features.passengers_and_luggage.usecase.PassengersAndLuggageRepository;
import via.rider.repository.LocalFeatureToggleRepository;

public final class GetPassengersAndLuggageUseCaseFactory {
  public static GetPassengersAndLuggageUseCase provideGetPassengersAndLuggageUseCase(
      AppModule appModule, LocalFeatureToggleRepository localFeatureToggleRepository,
      PassengersAndLuggageRepository passengersAndLuggageRepository,
      HeartBeatInfoRepository heartBeatInfoRepository, PassengersAndLuggageApi api) {
    return Preconditions.checkNotNullFromProvides(appModule.provideGetPassengersAndLuggageUseCase(localFeatureToggleRepository, passengersAndLuggageRepository, heartBeatInfoRepository, api));
  }
}
