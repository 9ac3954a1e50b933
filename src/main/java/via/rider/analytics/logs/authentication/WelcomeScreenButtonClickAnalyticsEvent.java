/*
 * Click event for the welcome screen's get started button. action_type is fixed, while flow type
 * and result come from the caller; the event type is inherited.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.tracker.event.BaseAnalyticsEvent;

public class WelcomeScreenButtonClickAnalyticsEvent extends BaseAnalyticsEvent {

    public WelcomeScreenButtonClickAnalyticsEvent(@NonNull String flowType,
                                                  @NonNull String result) {
        super(null);

        getParameters().put("action_type", "get_started");
        getParameters().put("flow_type", flowType);
        getParameters().put("result", result);
    }

    @Override
    public String getName() {
        return "welcome_screen_button_click";
    }
}
