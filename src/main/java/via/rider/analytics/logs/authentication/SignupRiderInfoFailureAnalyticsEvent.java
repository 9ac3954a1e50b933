/*
 * Failure event for the sign-up rider info step, reporting the frontend error text of the API
 * error as error_message.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;
import via.rider.infra.frontend.error.APIError;

public class SignupRiderInfoFailureAnalyticsEvent extends BaseAnalyticsEvent {
    public SignupRiderInfoFailureAnalyticsEvent(@NonNull APIError error) {
        super(null);

        // Only the frontend error is read from the error object; none of its other fields are
        // reported.
        getParameters().put("error_message", error.getFrontendError());
    }

    @Override
    public String getName() {
        return "signup_rider_info_failure";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
