/*
 * On-map origin state combined with RefreshEmailVerificationStateInterface. It overrides
 * SetOnMapOriginState to make both the origin and destination buttons unclickable and to show the
 * map marker progress animation.
 */
package via.rider.statemachine.states.idle

import android.view.View
import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import via.rider.statemachine.states.interfaces.RefreshEmailVerificationStateInterface

class RefreshEmailVerificationSetOnMapOriginState<Payload : IdleStatePayload> :
    SetOnMapOriginState<Payload>(), RefreshEmailVerificationStateInterface<Payload> {

    override val setOriginButtonClickable: Boolean
        get() = false
    override val setDestinationButtonClickable: Boolean
        get() = false
    override fun getMapMarkerProgressAnimationVisibility(): Int = View.VISIBLE
}
