/*
 * Builds the "live_support_call_popup_confirm" analytics event, a Navigation event whose three
 * parameters (phase, status and phone number) are filled once in the constructor from non-null
 * arguments.
 */
package via.rider.analytics.logs.trip;

import androidx.annotation.NonNull;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class LiveSupportCallConfirmAnalyticsEvent extends BaseAnalyticsEvent {
    public LiveSupportCallConfirmAnalyticsEvent(@NonNull String phase, @NonNull String status, @NonNull String phoneNumber) {
        super(null);
        getParameters().put(PHASE, phase);
        getParameters().put(STATUS, status);
        getParameters().put(PHONE_NUMBER, phoneNumber);
    }

    @Override
    public String getName() {
        return EVENT_NAME;
    }

    @Override
    public EventType getType() {
        return EventType.Navigation;
    }

    private static final String EVENT_NAME = "live_support_call_popup_confirm";
    /**
     * The parameter keys are public so other code can use the same names; the event name stays
     * private and is exposed only through getName.
     */
    public static final String PHASE = "phase";
    public static final String STATUS = "status";
    public static final String PHONE_NUMBER = "phone_number";
}
