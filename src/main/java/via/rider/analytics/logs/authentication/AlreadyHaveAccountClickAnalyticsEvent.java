/*
 * Navigation event for the already-have-an-account tap, carrying only the caller's flow type as
 * flow_type, stored as given with no null or empty check.
 */
package via.rider.analytics.logs.authentication;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class AlreadyHaveAccountClickAnalyticsEvent extends BaseAnalyticsEvent {
    public AlreadyHaveAccountClickAnalyticsEvent(String flowType) {
        super(null);
        
        getParameters().put("flow_type", flowType);
    }

    @Override
    public String getName() {
        return "already_have_account_click";
    }

    @Override
    public EventType getType() {
        return EventType.Navigation;
    }
}
