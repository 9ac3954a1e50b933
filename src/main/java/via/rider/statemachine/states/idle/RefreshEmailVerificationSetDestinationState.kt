/*
 * Destination-setting state combined with RefreshEmailVerificationStateInterface. It disables the
 * set-origin button and makes the map marker progress animation visible, while the destination
 * button keeps SetDestinationState's setting.
 */
package via.rider.statemachine.states.idle

import android.view.View
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.RefreshEmailVerificationStateInterface

class RefreshEmailVerificationSetDestinationState<Payload : IdleStatePayload>
    : SetDestinationState<Payload>(), RefreshEmailVerificationStateInterface<Payload> {
    override val setOriginButtonClickable: Boolean
        get() = false
    override fun getMapMarkerProgressAnimationVisibility(): Int = View.VISIBLE
}
