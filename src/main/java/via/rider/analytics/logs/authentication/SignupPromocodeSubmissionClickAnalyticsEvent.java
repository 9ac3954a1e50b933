/*
 * Event for submitting a promo code during sign-up, carrying only the caller's promo code id under
 * promocode_id.
 */
package via.rider.analytics.logs.authentication;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class SignupPromocodeSubmissionClickAnalyticsEvent extends BaseAnalyticsEvent {
    public SignupPromocodeSubmissionClickAnalyticsEvent(@NonNull String promocodeId) {
        super(null);

        // The id is stored as given, with no trimming or empty check.
        getParameters().put("promocode_id", promocodeId);
    }

    @Override
    public String getName() {
        return "signup_promocode_submission_click";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
