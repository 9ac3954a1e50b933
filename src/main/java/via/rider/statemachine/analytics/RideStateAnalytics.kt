package via.rider.statemachine.analytics

import via.rider.statemachine.TripStateMachine

/**
 * An analytics event that carries where the rider is in the trip flow: the current and the
 * previous state of the trip state machine.
 */
interface RideStateAnalytics {

    val commonParameters: Map<String, String?>
        get() {
            val stateMachine = TripStateMachine.getInstance()
            return mapOf(
                "ride_state" to stateMachine.state?.javaClass?.simpleName,
                "previous_ride_state" to stateMachine.previousState?.javaClass?.simpleName
            )
        }
}
