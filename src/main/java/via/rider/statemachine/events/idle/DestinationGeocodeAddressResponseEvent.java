/*
 * Defines the event, with no payload, for a destination geocode address response; it is supported
 * in the idle state and the preschedule flow state.
 */
package via.rider.statemachine.events.idle;

import java.util.Arrays;
import java.util.List;

import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState;
import via.rider.statemachine.states.idle.IdleState;
import via.statemachine.Event;
import via.statemachine.State;

public class DestinationGeocodeAddressResponseEvent extends Event<Void> {

    public DestinationGeocodeAddressResponseEvent() {}

    /**
     * Returns Void.class, where the click events return null; neither carries data.
     */
    @Override
    public Class getPayloadClassType() {
        return Void.class;
    }

    @Override
    public List<Class<? extends State>> getSupportedCurrentStates() {
        return Arrays.asList(
                IdleState.class,
                PrescheduleFlowState.class
        );
    }

}
