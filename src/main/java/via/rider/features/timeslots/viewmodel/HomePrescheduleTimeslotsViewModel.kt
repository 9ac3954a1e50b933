package via.rider.features.timeslots.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.proposal.ClickCancelPrescheduleProposalButtonEvent
import via.statemachine.Event

/**
 * The home screen's side of the prebooking flow when the chosen timeslot cannot be kept: the
 * rider either cancels the prebooking or asks to pick another timeslot, which the booking flow
 * collects from [reselectRequests].
 */
class HomePrescheduleTimeslotsViewModel : ViewModel() {

    private val mutableReselectRequests = MutableSharedFlow<BookingFlowEntrypoint>(extraBufferCapacity = 1)

    val reselectRequests: SharedFlow<BookingFlowEntrypoint> = mutableReselectRequests.asSharedFlow()

    fun cancelFlow() {
        TripStateMachine.getInstance().dispatch(Event.Builder(ClickCancelPrescheduleProposalButtonEvent::class.java))
    }

    fun onSecondaryButtonClick(entrypoint: BookingFlowEntrypoint) {
        mutableReselectRequests.tryEmit(entrypoint)
    }
}
