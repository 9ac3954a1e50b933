/*
 * Destination-setting state whose only change is showing the map marker progress animation.
 */
package via.rider.statemachine.states.idle

import android.view.View
import via.rider.statemachine.payload.IdleStatePayload

class RequestingWavToggleInDestinationState : SetDestinationState<IdleStatePayload>() {
    override fun getMapMarkerProgressAnimationVisibility(): Int = View.VISIBLE
}
