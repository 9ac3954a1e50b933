/*
 * Transaction-type event for pressing next on the sign-up info step, carrying only the caller's
 * flow type.
 */
package via.rider.analytics.logs.authentication;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class SignUpInfoNextAnalyticsEvent extends BaseAnalyticsEvent {
    public SignUpInfoNextAnalyticsEvent(String flowType) {
        super(null);
        
        getParameters().put("flow_type", flowType);
    }

    @Override
    public String getName() {
        return "sign_up_info_next";
    }

    @Override
    public EventType getType() {
        return EventType.Transaction;
    }
}
