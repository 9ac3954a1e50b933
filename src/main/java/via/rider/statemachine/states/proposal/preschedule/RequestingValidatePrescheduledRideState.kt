/*
 * While this request state is active, the proposal timer action is STOP instead of the parent's
 * NONE, and the view is GONE.
 */
package via.rider.statemachine.states.proposal.preschedule

import android.view.View
import via.rider.components.components.ProposalTimerAction
import via.rider.statemachine.payload.RequestingValidatePrescheduledRideStatePayload

class RequestingValidatePrescheduledRideState : PrescheduleState<RequestingValidatePrescheduledRideStatePayload>() {
    override fun getProposalTimerAction(): ProposalTimerAction = ProposalTimerAction.STOP

    override fun getVisibility(): Int = View.GONE
}
