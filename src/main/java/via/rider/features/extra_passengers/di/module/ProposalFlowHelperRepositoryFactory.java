/*
 * Builds the ProposalFlowHelperRepository for dependency injection. It passes seven collaborators
 * straight through to the module's provide method: ride scheduling, concession handling, two
 * booking view-model delegates, passenger and luggage selection, location selection and the
 * booking store. The static method holds no state, so callers supply every dependency on each
 * call.
 */
package via.rider.features.extra_passengers.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.booking_flow.repository.BookingFlowStore;
import via.rider.features.booking_flow.usecases.BookingFlowActionsViewModelDelegate;
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate;
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository;
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate;
import via.rider.managers.ConcessionPlusOneResponseManager;
import via.rider.repository.RideScheduleRepository;
import via.rider.viewmodel.mapactivity.LocationSelectionManager;

public final class ProposalFlowHelperRepositoryFactory {
  /**
   * Arguments are forwarded in the same order the module method declares them.
   */
  public static ProposalFlowHelperRepository provideProposalFlowHelperRepository(
      ProposalFlowHelperModule proposalFlowHelperModule,
      RideScheduleRepository rideScheduleRepository,
      ConcessionPlusOneResponseManager concessionPlusOneResponseManager,
      BookingFlowActionsViewModelDelegate bookingFlowActionsVMDelegate,
      PassengerAndLuggageSelectionDelegate passengerAndLuggageSelectionDelegate,
      BookingScheduleRideSelectViewModelDelegate bookingScheduleRideSelectVMDelegate,
      LocationSelectionManager locationSelectionManager,
      BookingFlowStore bookingFlowStore) {
    // checkNotNullFromProvides returns the module's result unchanged but throws a
    // NullPointerException if the module returned null, so a null repository never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(
        proposalFlowHelperModule.provideProposalFlowHelperRepository(
            rideScheduleRepository,
            concessionPlusOneResponseManager,
            bookingFlowActionsVMDelegate,
            passengerAndLuggageSelectionDelegate,
            bookingScheduleRideSelectVMDelegate,
            locationSelectionManager,
            bookingFlowStore));
  }
}
