/*
 * Creates a ProposalFlowHelperRepository by passing each collaborator it receives straight to the
 * repository's constructor, in the constructor's order, without keeping any of them.
 */
package via.rider.features.extra_passengers.di.module

import via.rider.features.booking_flow.repository.BookingFlowStore
import via.rider.features.booking_flow.usecases.BookingFlowActionsViewModelDelegate
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.repository.RideScheduleRepository
import via.rider.viewmodel.mapactivity.LocationSelectionManager

/**
 * Builds the singleton ProposalFlowHelperRepository (see ProposalFlowHelperRepositoryFactory).
 */
class ProposalFlowHelperModule {

    /**
     * Each call returns a new repository with its own flow state (timeslot choice, passengers
     * text, flow type and status), so one shared flow depends on callers using a single result;
     * reset and clear on that instance then reach the same delegates and stores given here.
     */
    fun provideProposalFlowHelperRepository(
        rideScheduleRepository: RideScheduleRepository,
        concessionPlusOneResponseManager: ConcessionPlusOneResponseManager,
        bookingFlowActionsVMDelegate: BookingFlowActionsViewModelDelegate,
        passengerAndLuggageSelectionDelegate: PassengerAndLuggageSelectionDelegate,
        bookingScheduleRideSelectVMDelegate: BookingScheduleRideSelectViewModelDelegate,
        locationSelectionManager: LocationSelectionManager,
        bookingFlowStore: BookingFlowStore,
    ): ProposalFlowHelperRepository = ProposalFlowHelperRepository(
        rideScheduleRepository,
        concessionPlusOneResponseManager,
        bookingFlowActionsVMDelegate,
        passengerAndLuggageSelectionDelegate,
        bookingScheduleRideSelectVMDelegate,
        locationSelectionManager,
        bookingFlowStore,
    )
}
