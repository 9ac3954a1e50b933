package via.rider.features.booking_flow.di;

import android.content.res.Resources;

import dagger.internal.i;

import via.rider.features.booking_flow.BookingFlowController;
import via.rider.features.dialog.DialogManager;
import via.rider.statemachine.TripStateMachine;

/**
 * Despite the ViewModel in its names, this factory yields a BookingFlowController.
 */
public final class BookingFlowViewModelFactory implements dagger.internal.e<BookingFlowController> {
    public static BookingFlowController provideBookingFlowViewModel(BookingFlowControllerModule module,
            DialogManager manager, TripStateMachine machine, Resources resources) {
        // Each call goes to the module again, and no instance is kept here.
        return i.d(module.provideBookingFlowController(manager, machine, resources));
    }
}
