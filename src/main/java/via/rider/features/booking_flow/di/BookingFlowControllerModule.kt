/*
 * Plain factory with no injection annotations: each call builds a new BookingFlowController around
 * the given dialog manager, trip state machine and resources.
 */
package via.rider.features.booking_flow.di

import android.content.res.Resources
import via.rider.features.booking_flow.BookingFlowController
import via.rider.features.dialog.DialogManager
import via.rider.statemachine.TripStateMachine

/**
 * Builds the BookingFlowController (see BookingFlowViewModelFactory).
 */
class BookingFlowControllerModule {
    fun provideBookingFlowController(
        dialogManager: DialogManager,
        stateMachine: TripStateMachine,
        resources: Resources,
    ): BookingFlowController = BookingFlowController(dialogManager, stateMachine, resources)
}
