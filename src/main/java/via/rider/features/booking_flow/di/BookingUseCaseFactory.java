package via.rider.features.booking_flow.di;

import dagger.internal.Preconditions;

import via.rider.features.booking_flow.usecases.BookingFlowSaver;
import via.rider.features.booking_flow.usecases.BookingRepositoryHelper;
import via.rider.features.booking_flow.usecases.BookingTravelReasonHelper;
import via.rider.features.passengers_and_luggage.mapper.PassengerMapper;
import via.rider.managers.ConcessionPlusOneResponseManager;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.repository.NotesRepository;
import via.rider.repository.TravelReasonRepository;
import via.rider.statemachine.TripStateMachine;

/**
 * Named for a use case, but it produces a BookingFlowSaver through provideBookingFlowSaver.
 */
public final class BookingUseCaseFactory implements dagger.internal.Factory<BookingFlowSaver> {
    public static BookingFlowSaver provideBookingUseCase(BookingFlowModule module,
            LocalFeatureToggleRepository featureToggleRepository, ConcessionPlusOneResponseManager responseManager,
            BookingRepositoryHelper repositoryHelper, NotesRepository notesRepository,
            TravelReasonRepository travelReasonRepository, TripStateMachine machine,
            BookingTravelReasonHelper travelReasonHelper, PassengerMapper passengerMapper) {
        // Arguments are forwarded unchanged, in the order the module method declares them. Nothing
        // is cached, so each call builds through the module again.
        return Preconditions.checkNotNullFromProvides(module.provideBookingFlowSaver(featureToggleRepository, responseManager, repositoryHelper,
                notesRepository, travelReasonRepository, machine, travelReasonHelper, passengerMapper));
    }
}
