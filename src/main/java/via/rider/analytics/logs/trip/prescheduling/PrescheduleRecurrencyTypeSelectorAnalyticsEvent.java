/*
 * Logs a "prescheduler_recurrency_type_selector" Navigation event with one parameter,
 * "prebook_type", set from the ride type passed to the constructor.
 */
package via.rider.analytics.logs.trip.prescheduling;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class PrescheduleRecurrencyTypeSelectorAnalyticsEvent extends BaseAnalyticsEvent {
    private static final String EVENT_NAME = "prescheduler_recurrency_type_selector";

    public PrescheduleRecurrencyTypeSelectorAnalyticsEvent(String preschedulingRideType) {
        super(null);
        // This is the same "prebook_type" key that the type and timeslots selector events use.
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
