/*
 * Logs a "prescheduler_type_selector" Navigation event that carries the chosen prescheduling ride
 * type under "prebook_type"; it differs from the recurrency selector event only in its name.
 */
package via.rider.analytics.logs.trip.prescheduling;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class PrescheduleTypeSelectorAnalyticsEvent extends BaseAnalyticsEvent {
    private static final String EVENT_NAME = "prescheduler_type_selector";

    public PrescheduleTypeSelectorAnalyticsEvent(String preschedulingRideType) {
        super(null);
        getParameters().put("prebook_type", preschedulingRideType);
    }

    @Override
    public String getName() {
        return EVENT_NAME;
    }

    @Override
    public EventType getType() {
        return EventType.Navigation;
    }
}
