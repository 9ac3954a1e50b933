/*
 * Defines the event, with no payload, that is sent when the destination address view is clicked.
 * It lists three current states in which it is supported: the set-destination, set-origin and
 * edit-destination-address states. It also lists four set-on-map states, including their
 * map-moving variants, as excluded current states.
 */
package via.rider.statemachine.events.idle;

import java.util.Arrays;
import java.util.List;

import via.rider.statemachine.states.idle.SetDestinationState;
import via.rider.statemachine.states.idle.SetOriginState;
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState;
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationMapMovingState;
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationState;
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginMapMovingState;
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState;
import via.statemachine.Event;
import via.statemachine.State;

public class ClickDestinationAddressViewEvent extends Event<Void> {

    public ClickDestinationAddressViewEvent() {}

    /**
     * Returns null rather than Void.class, so this event declares no payload type at all.
     */
    @Override
    public Class getPayloadClassType() {
        return null;
    }

    @Override
    public List<Class<? extends State>> getSupportedCurrentStates() {
        return Arrays.asList(
                SetDestinationState.class,
                SetOriginState.class,
                EditDestinationAddressState.class
        );
    }

    /**
     * None of these four classes is in the supported list above, so the two lists never name the
     * same class.
     */
    @Override
    public List<Class<? extends State>> getExcludedCurrentStates() {

        return Arrays.asList(
                SetOnMapOriginState.class,
                SetOnMapDestinationState.class,

                SetOnMapDestinationMapMovingState.class,
                SetOnMapOriginMapMovingState.class
        );
    }
}
