/*
 * Defines the event that starts the pickup/dropoff bottom state and carries a
 * PickupDropoffBottomStateInitEventPayload.
 */
package via.rider.statemachine.events.idle;

import via.rider.features.home_search_screen.model.PickupDropoffBottomStateInitEventPayload;
import via.statemachine.Event;

public class PickupDropoffBottomStateInitEvent extends Event<PickupDropoffBottomStateInitEventPayload> {

    public PickupDropoffBottomStateInitEvent() {}

    /**
     * It overrides neither supported nor excluded states, so the base Event decides where it
     * applies.
     */
    @Override
    public Class getPayloadClassType() {
        return PickupDropoffBottomStateInitEventPayload.class;
    }

}
