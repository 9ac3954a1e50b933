/*
 * Parameterless logout-button click event; only the name is overridden, so its type is inherited.
 */
package via.rider.analytics.logs.authentication;

import via.analytics.tracker.event.BaseAnalyticsEvent;

public class LogoutButtonClickAnalyticsEvent extends BaseAnalyticsEvent {

    public LogoutButtonClickAnalyticsEvent() {
        super(null);
    }

    @Override
    public String getName() {
        return "logout_button_click";
    }
}
