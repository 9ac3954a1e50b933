/*
 * Builds an event whose name and parameters are supplied at run time, and lets the parameter map
 * choose the event type.
 */
package via.rider.analytics.logs.billing;

import java.util.Map;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class DynamicEvent extends BaseAnalyticsEvent {


    EventType eventType = EventType.Other;
    String eventName;

    public DynamicEvent(String eventName, Map<String, String> parameters) {
        super(null);
        this.eventName = eventName;

        // an optional "eventType" entry selects the event type and is not sent as a parameter
        if (parameters != null && parameters.containsKey("eventType")) {
            String eventTypeName = parameters.get("eventType");
            try {
                eventType = EventType.valueOf(eventTypeName);
            } catch (Exception ex) {
                eventType = EventType.Other;
            }
            // This removes the entry from the caller's own map, so that map must be mutable.
            parameters.remove("eventType");
        }

        if (parameters != null) {
            getParameters().putAll(parameters);
        }

    }



    @Override
    public String getName() {
        return eventName;
    }

    @Override
    public EventType getType() {
        return eventType;
    }
}
