package via.rider.features.booking_flow.di;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import via.rider.features.booking_flow.BookingFlowController;
import via.rider.features.dialog.DialogManager;
import via.rider.statemachine.TripStateMachine;

/**
 * Despite the ViewModel in its names, this factory yields a BookingFlowController.
 */
public final class BookingFlowViewModelFactory implements dagger.internal.Factory<BookingFlowController> {
    public static BookingFlowController provideBookingFlowViewModel(BookingFlowControllerModule module,
            DialogManager manager, TripStateMachine machine, Resources resources) {
        // Each call goes to the module again, and no instance is kept here.
        return Preconditions.checkNotNullFromProvides(module.provideBookingFlowController(manager, machine, resources));
    }
}
