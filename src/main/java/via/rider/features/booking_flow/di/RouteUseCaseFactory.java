package via.rider.features.booking_flow.di;

import dagger.internal.Preconditions;

import via.rider.components.details.RideDetailsProvider;
import via.rider.features.booking_flow.usecases.BookingFlowActions;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.repository.NotesRepository;
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider;

/**
 * Named for a route use case, it supplies BookingFlowActions through provideBookingFlowActions.
 */
public final class RouteUseCaseFactory implements dagger.internal.Factory<BookingFlowActions> {
    public static BookingFlowActions provideRouteUseCase(BookingFlowModule module,
            LocalFeatureToggleRepository featureToggleRepository, RideDetailsProvider rideDetailsProvider,
            NotesRepository notesRepository, UserLocationSelectionProvider locationSelectionProvider) {
        // Parameters pass through unchanged in the module method's order.
        return Preconditions.checkNotNullFromProvides(module.provideBookingFlowActions(featureToggleRepository, rideDetailsProvider, notesRepository,
                locationSelectionProvider));
    }
}
