package via.rider.statemachine.states;

import via.statemachine.State;

/**
 * The root of every state of the rider's trip state machine. Events that may come in any trip
 * state (an auth error, the city response, a map marker click) list this class as their supported
 * state.
 */
public abstract class BaseRiderTripState<Payload> extends State<Payload> {
}
