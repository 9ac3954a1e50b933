package via.rider.features.booking_flow.di;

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

public final class BookingFlowUseCaseFactory implements dagger.internal.Factory<BookingFlowUseCase> {
    /**
     * Takes eleven collaborators besides the module and passes them unchanged, in order, to
     * provideBookingFlowUseCase.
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
        // Each call reaches the module, so whether the same instance comes back depends on the
        // module, not this method. Adding a dependency means changing this signature and the
        // module method together.
        return Preconditions.checkNotNullFromProvides(module.provideBookingFlowUseCase(updateCityUseCase, isRoutePermittedUseCase, cityManager,
                proposalFlowHelperRepository, featureToggleRepository, timeslotMethodsRepository, delegate,
                passengerAndLuggageDelegate, locationSelectionProvider, isImprovedPrebookingFlowEnabledUseCase,
                bookingFlowStore));
    }
}
