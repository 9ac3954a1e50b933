/*
 * Builds the PassengerAndLuggageSelectionDelegate for the Dagger graph from six collaborators: a
 * local feature-toggle repository, the passengers-and-luggage use case, two analytics inputs, a
 * deeplink repository and the home passengers chip repository. Each is held as a Provider and
 * looked up only when get runs, so constructing the factory touches none of them. The static
 * method forwards all six, in the same order, to the module's
 * providePassengerAndLuggageSelectionDelegate and rejects a null result.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.analytics.AnalyticsEventsTracker;
import via.rider.components.components.homescreen_passengers.HomePassengersChipRepository;
import via.rider.features.deeplinks.repository.DeeplinkRepository;
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate;
import via.rider.features.passengers_and_luggage.usecase.GetPassengersAndLuggageUseCase;
import via.rider.repository.LocalFeatureToggleRepository;
import via.analytics.tracker.base.AnalyticsFacade;

public final class PassengersAndLuggageFactory implements Factory<PassengerAndLuggageSelectionDelegate> {
  private final AppModule module;

  private final Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider;

  private final Provider<GetPassengersAndLuggageUseCase> getPassengersAndLuggageUseCaseProvider;

  /**
   * Holds AnalyticsFacade instances, which fill the analyticsTracker parameter of the static
   * method.
   */
  private final Provider<AnalyticsFacade> analyticsTrackerProvider;

  /**
   * The second analytics input is an AnalyticsEventsTracker, passed right after the facade.
   */
  private final Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;

  private final Provider<DeeplinkRepository> deeplinkRepositoryProvider;

  private final Provider<HomePassengersChipRepository> homePassengersChipRepositoryProvider;

  public PassengersAndLuggageFactory(AppModule module,
      Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider,
      Provider<GetPassengersAndLuggageUseCase> getPassengersAndLuggageUseCaseProvider,
      Provider<AnalyticsFacade> analyticsTrackerProvider,
      Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider,
      Provider<DeeplinkRepository> deeplinkRepositoryProvider,
      Provider<HomePassengersChipRepository> homePassengersChipRepositoryProvider) {
    this.module = module;
    this.localFeatureToggleRepositoryProvider = localFeatureToggleRepositoryProvider;
    this.getPassengersAndLuggageUseCaseProvider = getPassengersAndLuggageUseCaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
    this.deeplinkRepositoryProvider = deeplinkRepositoryProvider;
    this.homePassengersChipRepositoryProvider = homePassengersChipRepositoryProvider;
  }

  @Override
  public PassengerAndLuggageSelectionDelegate get() {
    // Providers are resolved in declaration order. If any lookup throws, the later ones are not
    // resolved and the module is not called.
    return providePassengersAndLuggage(module, localFeatureToggleRepositoryProvider.get(), getPassengersAndLuggageUseCaseProvider.get(), analyticsTrackerProvider.get(), analyticsEventsTrackerProvider.get(), deeplinkRepositoryProvider.get(), homePassengersChipRepositoryProvider.get());
  }

  /**
   * Takes dependencies that are already resolved, so it can be called without a factory instance
   * or any Provider.
   */
  public static PassengerAndLuggageSelectionDelegate providePassengersAndLuggage(AppModule instance,
      LocalFeatureToggleRepository localFeatureToggleRepository,
      GetPassengersAndLuggageUseCase getPassengersAndLuggageUseCase,
      AnalyticsFacade analyticsTracker, AnalyticsEventsTracker analyticsEventsTracker,
      DeeplinkRepository deeplinkRepository,
      HomePassengersChipRepository homePassengersChipRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePassengerAndLuggageSelectionDelegate(localFeatureToggleRepository, getPassengersAndLuggageUseCase, analyticsTracker, analyticsEventsTracker, deeplinkRepository, homePassengersChipRepository));
  }
}
