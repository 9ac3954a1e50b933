package via.rider.statemachine.states.idle

import via.rider.statemachine.payload.IdleStatePayload

/**
 * The rider sets the origin (pickup) on the map. Open for the map moving, set on map, POI and
 * request variants of origin selection.
 */
open class SetOriginState<Payload : IdleStatePayload> : IdleState<Payload>() {

    /**
     * The set buttons are clickable unless a variant waits for something (the email verification
     * refresh).
     */
    open val setOriginButtonClickable: Boolean
        get() = true

    open val setDestinationButtonClickable: Boolean
        get() = true
}
