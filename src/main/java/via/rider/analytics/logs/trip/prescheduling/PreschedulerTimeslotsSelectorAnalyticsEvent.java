/*
 * Builds the "prescheduler_timeslots_selector" Navigation event from optional inputs, adding only
 * the parameters that are present. The constructor writes "prebook_type", then lets
 * PreschedulerEventExtensions add fields from the analytics context, then writes
 * "schedule_edit_type". createTimeslotsEvent is a shortcut for callers that have only a ride id,
 * and getSelectionModeName maps a view mode number to label text.
 */
package via.rider.analytics.logs.trip.prescheduling;

import androidx.annotation.Nullable;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class PreschedulerTimeslotsSelectorAnalyticsEvent extends BaseAnalyticsEvent {
    private static final String EVENT_NAME = "prescheduler_timeslots_selector";

    public PreschedulerTimeslotsSelectorAnalyticsEvent(
            @Nullable String preschedulingRideType,
            @Nullable PreschedulerAnalyticsContext context,
            @Nullable String scheduleEditType
    ) {
        super(null);
        // Null inputs are skipped rather than stored, so a missing ride type leaves no
        // "prebook_type" key at all.
        if (preschedulingRideType != null) {
            getParameters().put("prebook_type", preschedulingRideType);
        }
        // The context is handed over even when null, and its two flags are passed through
        // unchanged.
        PreschedulerEventExtensions.applyContextParameters(this, context, true, true);
        if (scheduleEditType != null) {
            getParameters().put("schedule_edit_type", scheduleEditType);
        }
    }

    /**
     * Wraps the ride id as the third argument of a context whose other four fields are null, so
     * only that value can come from the context.
     */
    public static PreschedulerTimeslotsSelectorAnalyticsEvent createTimeslotsEvent(
            @Nullable String preschedulingRideType,
            @Nullable String rideId,
            @Nullable String scheduleEditType
    ) {
        return new PreschedulerTimeslotsSelectorAnalyticsEvent(
                preschedulingRideType,
                new PreschedulerAnalyticsContext(null, null, rideId, null, null),
                scheduleEditType
        );
    }

    /**
     * Maps 1 and 2 to "day", 0 to "time" and any other number to null; for example 2 gives "day"
     * and 5 gives null, so callers must handle the null.
     */
    @Nullable
    public static String getSelectionModeName(int currentViewControlMode) {
        if (currentViewControlMode == 1 || currentViewControlMode == 2) {
            return "day";
        }
        if (currentViewControlMode == 0) {
            return "time";
        }
        return null;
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
