/*
 * Defines the event, with no payload, that is sent when the origin address view is clicked; it is
 * supported in the set-origin, set-destination and edit-origin-address states.
 */
package via.rider.statemachine.events.idle;

import java.util.Arrays;
import java.util.List;

import via.rider.statemachine.states.idle.SetDestinationState;
import via.rider.statemachine.states.idle.SetOriginState;
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState;
import via.statemachine.Event;
import via.statemachine.State;

public class ClickOriginAddressViewEvent extends Event<Void> {

    public ClickOriginAddressViewEvent() {}

    @Override
    public Class getPayloadClassType() {
        return null;
    }

    /**
     * Unlike the destination click event, it does not override the excluded states.
     */
    @Override
    public List<Class<? extends State>> getSupportedCurrentStates() {
        return Arrays.asList(
                SetOriginState.class,
                SetDestinationState.class,
                EditOriginAddressState.class
        );
    }
}
