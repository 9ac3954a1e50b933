package via.rider.statemachine.states.interfaces;

import via.rider.statemachine.AnimatedVisibility;
import via.rider.statemachine.payload.IdleStatePayload;
import via.statemachine.StateInterface;

/**
 * What every idle (address selection) state offers its views.
 */
public interface IdleStateInterface<Payload extends IdleStatePayload> extends StateInterface<Payload> {

    /**
     * The origin and destination address views are shown in the idle states unless a state hides
     * them (set on map, map moving, public transportation details).
     */
    default AnimatedVisibility getAddressesViewVisibility() {
        return AnimatedVisibility.ANIMATE_VISIBLE;
    }
}
