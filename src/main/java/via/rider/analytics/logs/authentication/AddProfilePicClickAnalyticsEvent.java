/*
 * Navigation event for a tap on adding a profile picture; its source parameter is fixed to sign_up
 * whichever screen raises it.
 */
package via.rider.analytics.logs.authentication;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class AddProfilePicClickAnalyticsEvent extends BaseAnalyticsEvent {
    public AddProfilePicClickAnalyticsEvent() {
        super(null);

        getParameters().put("source", "sign_up");

    }

    @Override
    public String getName() {
        return "add_profile_pic_click";
    }

    @Override
    public EventType getType() {
        return EventType.Navigation;
    }
}
