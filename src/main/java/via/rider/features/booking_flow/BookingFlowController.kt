package via.rider.features.booking_flow

import android.content.res.Resources
import via.rider.features.booking_flow.usecases.statemachine.migration.NoPayloadEvent
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.dialog.DialogManager
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.TripStateMachine

/**
 * Drives the booking flow from outside its screens: a reset leaves the flow (the state machine
 * goes back to address selection) when the rider is in it.
 */
class BookingFlowController(
    private val dialogManager: DialogManager,
    private val stateMachine: TripStateMachine,
    private val resources: Resources,
) {

    fun isInBookingFlow(): Boolean = stateMachine.state is PrescheduleFlowState

    fun resetBookingFlow() {
        if (!isInBookingFlow()) return
        logger.info("reset booking flow")
        stateMachine.dispatch(NoPayloadEvent::class.java, Unit)
    }

    private companion object {
        val logger: ViaLogger = ViaLogger.getLogger(BookingFlowController::class.java)
    }
}
