/*
 * Origin-setting state combined with RefreshEmailVerificationStateInterface. It makes both address
 * buttons unclickable and shows the map marker progress animation in place of SetOriginState's
 * values.
 */
package via.rider.statemachine.states.idle

import android.view.View
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.interfaces.RefreshEmailVerificationStateInterface

class RefreshEmailVerificationSetOriginState<Payload : IdleStatePayload>
    : SetOriginState<Payload>(), RefreshEmailVerificationStateInterface<Payload> {
    override val setOriginButtonClickable: Boolean
        get() = false
    override val setDestinationButtonClickable: Boolean
        get() = false
    override fun getMapMarkerProgressAnimationVisibility(): Int = View.VISIBLE
}
