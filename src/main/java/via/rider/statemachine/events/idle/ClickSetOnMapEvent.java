/*
 * Defines the event sent when set-on-map is chosen; it carries an AddressType and is supported in
 * the set-destination and set-origin states.
 */
package via.rider.statemachine.events.idle;

import java.util.Arrays;
import java.util.List;

import via.rider.model.AddressType;
import via.rider.statemachine.states.idle.SetDestinationState;
import via.rider.statemachine.states.idle.SetOriginState;
import via.statemachine.Event;
import via.statemachine.State;

public class ClickSetOnMapEvent extends Event<AddressType> {

    public ClickSetOnMapEvent() {}

    /**
     * Declares AddressType as the payload class that this event carries.
     */
    @Override
    public Class getPayloadClassType() {
        return AddressType.class;
    }

    @Override
    public List<Class<? extends State>> getSupportedCurrentStates() {
        return Arrays.asList(
                SetDestinationState.class,
                SetOriginState.class
        );
    }
}
