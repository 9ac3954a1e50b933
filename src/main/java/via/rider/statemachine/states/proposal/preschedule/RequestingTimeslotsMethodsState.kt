/*
 * Switches between two loading displays by the payload's loader mode. With SCHEDULE_SKELETON, the
 * map marker progress animation is VISIBLE and the view is GONE. Any other mode, null included,
 * flips both, so exactly one of them shows at a time.
 */
package via.rider.statemachine.states.proposal.preschedule

import android.view.View
import via.rider.model.BookingFlowStepsLoaderMode
import via.rider.statemachine.payload.RequestingTimeslotsMethodsStatePayload

class RequestingTimeslotsMethodsState : PrescheduleState<RequestingTimeslotsMethodsStatePayload>() {
    override fun getMapMarkerProgressAnimationVisibility(): Int {
            return if (BookingFlowStepsLoaderMode.SCHEDULE_SKELETON == payload.bookingFlowStepsLoaderMode) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    override fun getVisibility(): Int {
            return if (BookingFlowStepsLoaderMode.SCHEDULE_SKELETON == payload.bookingFlowStepsLoaderMode) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
}
