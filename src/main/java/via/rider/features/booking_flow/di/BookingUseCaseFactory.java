/*
 * Supplies a BookingFlowSaver for dependency injection. The constructor stores BookingFlowModule
 * and eight Providers. get() resolves all eight at call time and passes them, in a fixed order, to
 * the static provideBookingUseCase. That method hands them to the module's provideBookingFlowSaver
 * and throws if it returns null. The static method can also be called directly with dependencies
 * that are already built.
 */
package via.rider.features.booking_flow.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import via.rider.features.booking_flow.usecases.BookingFlowSaver;
import via.rider.features.booking_flow.usecases.SaveRideScheduleToLegacyRepositoryUseCase;
import via.rider.features.booking_flow.usecases.SaveSelectedTimeslotMethodUseCase;
import via.rider.features.passengers_and_luggage.mapper.PassengerMapper;
import via.rider.managers.ConcessionPlusOneResponseManager;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.repository.NotesRepository;
import via.rider.repository.TravelReasonRepository;
import via.rider.statemachine.TripStateMachine;

public final class BookingUseCaseFactory implements Factory<BookingFlowSaver> {
  private final BookingFlowModule module;

  private final Provider<LocalFeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<ConcessionPlusOneResponseManager> responseManagerProvider;

  /**
   * Yields the use case that saves the ride schedule to the legacy repository; it is passed to the
   * module as the repositoryHelper argument.
   */
  private final Provider<SaveRideScheduleToLegacyRepositoryUseCase> repositoryHelperProvider;

  private final Provider<NotesRepository> notesRepositoryProvider;

  private final Provider<TravelReasonRepository> travelReasonRepositoryProvider;

  private final Provider<TripStateMachine> machineProvider;

  /**
   * Supplies the SaveSelectedTimeslotMethodUseCase, which is passed to the module as the
   * travelReasonHelper argument.
   */
  private final Provider<SaveSelectedTimeslotMethodUseCase> travelReasonHelperProvider;

  private final Provider<PassengerMapper> passengerMapperProvider;

  public BookingUseCaseFactory(BookingFlowModule module, Provider<LocalFeatureToggleRepository> featureToggleRepositoryProvider, Provider<ConcessionPlusOneResponseManager> responseManagerProvider, Provider<SaveRideScheduleToLegacyRepositoryUseCase> repositoryHelperProvider, Provider<NotesRepository> notesRepositoryProvider, Provider<TravelReasonRepository> travelReasonRepositoryProvider, Provider<TripStateMachine> machineProvider, Provider<SaveSelectedTimeslotMethodUseCase> travelReasonHelperProvider, Provider<PassengerMapper> passengerMapperProvider) {
    this.module = module;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.responseManagerProvider = responseManagerProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
    this.notesRepositoryProvider = notesRepositoryProvider;
    this.travelReasonRepositoryProvider = travelReasonRepositoryProvider;
    this.machineProvider = machineProvider;
    this.travelReasonHelperProvider = travelReasonHelperProvider;
    this.passengerMapperProvider = passengerMapperProvider;
  }

  /**
   * Resolves the eight providers left to right on every call, so the saver receives whatever
   * instances their scoping yields at that moment.
   */
  @Override
  public BookingFlowSaver get() {
    return provideBookingUseCase(module, featureToggleRepositoryProvider.get(), responseManagerProvider.get(), repositoryHelperProvider.get(), notesRepositoryProvider.get(), travelReasonRepositoryProvider.get(), machineProvider.get(), travelReasonHelperProvider.get(), passengerMapperProvider.get());
  }

    public static BookingFlowSaver provideBookingUseCase(BookingFlowModule module,
            LocalFeatureToggleRepository featureToggleRepository, ConcessionPlusOneResponseManager responseManager,
            SaveRideScheduleToLegacyRepositoryUseCase repositoryHelper, NotesRepository notesRepository,
            TravelReasonRepository travelReasonRepository, TripStateMachine machine,
            SaveSelectedTimeslotMethodUseCase travelReasonHelper, PassengerMapper passengerMapper) {
        // The module builds the saver; checkNotNullFromProvides turns a null result into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideBookingFlowSaver(featureToggleRepository, responseManager, repositoryHelper,
                notesRepository, travelReasonRepository, machine, travelReasonHelper, passengerMapper));
    }
}
