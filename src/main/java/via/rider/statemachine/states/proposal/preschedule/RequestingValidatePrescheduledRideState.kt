package via.rider.statemachine.states.proposal.preschedule

import android.view.View
import via.rider.components.components.ProposalTimerAction
import via.rider.statemachine.payload.RequestingValidatePrescheduledRideStatePayload

class RequestingValidatePrescheduledRideState : PrescheduleState<RequestingValidatePrescheduledRideStatePayload>() {
    /**
     * Returns STOP instead of the base NONE and hides this state's view.
     */
    override val proposalTimerAction : ProposalTimerAction
        get() = ProposalTimerAction.STOP

    override val visibility: Int
        get() = View.GONE
}
