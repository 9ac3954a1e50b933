/*
 * Supplies BookingFlowUseCase instances for dependency injection by gathering eleven dependencies
 * from Providers and handing them to BookingFlowModule. The instance get() resolves every provider
 * at call time and forwards the results, with the stored module, to the static
 * provideBookingFlowUseCase. That method calls the module's factory method and rejects a null
 * result. The static method can also be called directly when the dependencies are already built.
 * Beyond the module and providers set at construction, the factory keeps no state.
 */
package via.rider.features.booking_flow.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import via.rider.features.booking_flow.repository.BookingFlowStore;
import via.rider.features.booking_flow.usecases.BookingFlowUseCase;
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate;
import via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase;
import via.rider.features.city.CityManager;
import via.rider.features.city.usecase.UpdateCityUseCase;
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository;
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate;
import via.rider.features.service_area.usecase.IsRoutePermittedUseCase;
import via.rider.features.timeslots.repo.TimeslotMethodsRepository;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider;

public final class BookingFlowUseCaseFactory implements Factory<BookingFlowUseCase> {
  /**
   * Module whose provideBookingFlowUseCase builds the use case; this factory only gathers its
   * arguments and checks the result.
   */
  private final BookingFlowModule module;

  /**
   * Providers are held rather than instances, so each dependency is resolved only when get()
   * builds a use case.
   */
  private final Provider<UpdateCityUseCase> updateCityUseCaseProvider;

  private final Provider<IsRoutePermittedUseCase> isRoutePermittedUseCaseProvider;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<ProposalFlowHelperRepository> proposalFlowHelperRepositoryProvider;

  private final Provider<LocalFeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<TimeslotMethodsRepository> timeslotMethodsRepositoryProvider;

  private final Provider<BookingScheduleRideSelectViewModelDelegate> delegateProvider;

  private final Provider<PassengerAndLuggageSelectionDelegate> passengerAndLuggageDelegateProvider;

  private final Provider<UserLocationSelectionProvider> locationSelectionProviderProvider;

  private final Provider<IsImprovedPrebookingFlowEnabledUseCase> isImprovedPrebookingFlowEnabledUseCaseProvider;

  private final Provider<BookingFlowStore> bookingFlowStoreProvider;

  /**
   * Stores the module and each provider without calling any of them, so no dependency is created
   * until get() runs.
   */
  public BookingFlowUseCaseFactory(BookingFlowModule module, Provider<UpdateCityUseCase> updateCityUseCaseProvider, Provider<IsRoutePermittedUseCase> isRoutePermittedUseCaseProvider, Provider<CityManager> cityManagerProvider, Provider<ProposalFlowHelperRepository> proposalFlowHelperRepositoryProvider, Provider<LocalFeatureToggleRepository> featureToggleRepositoryProvider, Provider<TimeslotMethodsRepository> timeslotMethodsRepositoryProvider, Provider<BookingScheduleRideSelectViewModelDelegate> delegateProvider, Provider<PassengerAndLuggageSelectionDelegate> passengerAndLuggageDelegateProvider, Provider<UserLocationSelectionProvider> locationSelectionProviderProvider, Provider<IsImprovedPrebookingFlowEnabledUseCase> isImprovedPrebookingFlowEnabledUseCaseProvider, Provider<BookingFlowStore> bookingFlowStoreProvider) {
    this.module = module;
    this.updateCityUseCaseProvider = updateCityUseCaseProvider;
    this.isRoutePermittedUseCaseProvider = isRoutePermittedUseCaseProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.proposalFlowHelperRepositoryProvider = proposalFlowHelperRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.timeslotMethodsRepositoryProvider = timeslotMethodsRepositoryProvider;
    this.delegateProvider = delegateProvider;
    this.passengerAndLuggageDelegateProvider = passengerAndLuggageDelegateProvider;
    this.locationSelectionProviderProvider = locationSelectionProviderProvider;
    this.isImprovedPrebookingFlowEnabledUseCaseProvider = isImprovedPrebookingFlowEnabledUseCaseProvider;
    this.bookingFlowStoreProvider = bookingFlowStoreProvider;
  }

  /**
   * Calls each provider's get() left to right in field order on every invocation. Whether the
   * arguments are fresh or shared objects therefore depends on how those providers are scoped. A
   * provider that throws stops construction before the module is reached.
   */
  @Override
  public BookingFlowUseCase get() {
    return provideBookingFlowUseCase(module, updateCityUseCaseProvider.get(), isRoutePermittedUseCaseProvider.get(), cityManagerProvider.get(), proposalFlowHelperRepositoryProvider.get(), featureToggleRepositoryProvider.get(), timeslotMethodsRepositoryProvider.get(), delegateProvider.get(), passengerAndLuggageDelegateProvider.get(), locationSelectionProviderProvider.get(), isImprovedPrebookingFlowEnabledUseCaseProvider.get(), bookingFlowStoreProvider.get());
  }

    /**
     * Static entry point that builds the use case from ready-made dependencies. get() delegates
     * here, so the actual construction lives in the module method it calls.
     */
    public static BookingFlowUseCase provideBookingFlowUseCase(BookingFlowModule module,
            UpdateCityUseCase updateCityUseCase, IsRoutePermittedUseCase isRoutePermittedUseCase,
            CityManager cityManager, ProposalFlowHelperRepository proposalFlowHelperRepository,
            LocalFeatureToggleRepository featureToggleRepository,
            TimeslotMethodsRepository timeslotMethodsRepository,
            BookingScheduleRideSelectViewModelDelegate delegate,
            PassengerAndLuggageSelectionDelegate passengerAndLuggageDelegate,
            UserLocationSelectionProvider locationSelectionProvider,
            IsImprovedPrebookingFlowEnabledUseCase isImprovedPrebookingFlowEnabledUseCase,
            BookingFlowStore bookingFlowStore) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive a null use case from this path.
        return Preconditions.checkNotNullFromProvides(module.provideBookingFlowUseCase(updateCityUseCase, isRoutePermittedUseCase, cityManager,
                proposalFlowHelperRepository, featureToggleRepository, timeslotMethodsRepository, delegate,
                passengerAndLuggageDelegate, locationSelectionProvider, isImprovedPrebookingFlowEnabledUseCase,
                bookingFlowStore));
    }
}
