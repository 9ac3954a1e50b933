/*
 * Supplies BookingFlowActions for dependency injection from a feature-toggle repository, a
 * TravelReasonRepository2, the notes repository and a user location selection provider. get()
 * resolves these four providers on each call and forwards them to the static provideRouteUseCase.
 * That method builds the result through BookingFlowModule.provideBookingFlowActions and throws on
 * a null return.
 */
package via.rider.features.booking_flow.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import via.rider.components.details.TravelReasonRepository2;
import via.rider.features.booking_flow.usecases.BookingFlowActions;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.repository.NotesRepository;
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider;

public final class RouteUseCaseFactory implements Factory<BookingFlowActions> {
  private final BookingFlowModule module;

  private final Provider<LocalFeatureToggleRepository> featureToggleRepositoryProvider;

  /**
   * Holds the TravelReasonRepository2 provider, whose instance is passed to the module as the
   * rideDetailsProvider argument.
   */
  private final Provider<TravelReasonRepository2> rideDetailsProviderProvider;

  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<UserLocationSelectionProvider> locationSelectionProviderProvider;

  public RouteUseCaseFactory(BookingFlowModule module, Provider<LocalFeatureToggleRepository> featureToggleRepositoryProvider, Provider<TravelReasonRepository2> rideDetailsProviderProvider, Provider<NotesRepository> notesRepositoryProvider, Provider<UserLocationSelectionProvider> locationSelectionProviderProvider) {
    this.module = module;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.rideDetailsProviderProvider = rideDetailsProviderProvider;
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.locationSelectionProviderProvider = locationSelectionProviderProvider;
  }

  @Override
  public BookingFlowActions get() {
    // The four providers are resolved left to right each time, before the module is called.
    return provideRouteUseCase(module, featureToggleRepositoryProvider.get(), rideDetailsProviderProvider.get(), notesRepositoryProvider.get(), locationSelectionProviderProvider.get());
  }

    /**
     * Can be called directly with resolved dependencies; the argument order follows the module
     * method's signature.
     */
    public static BookingFlowActions provideRouteUseCase(BookingFlowModule module,
            LocalFeatureToggleRepository featureToggleRepository, TravelReasonRepository2 rideDetailsProvider,
            NotesRepository notesRepository, UserLocationSelectionProvider locationSelectionProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideBookingFlowActions(featureToggleRepository, rideDetailsProvider, notesRepository,
                locationSelectionProvider));
    }
}
