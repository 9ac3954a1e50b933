/*
 * Logs a navigation analytics event when the call-to-action of an announcement shown on the
 * sign-up screen is tapped; closing the announcement does nothing.
 */
package via.rider.activities;

import java.util.HashMap;

import via.analytics.events.EventType;
import via.rider.analytics.legacy.LegacyAnalyticsEvent;
import via.rider.dialog.DefaultAnnouncementDialog;

/** Sign up screen specific {@link DefaultAnnouncementDialog.AnnouncementDialogCallback}  */
class AnnouncementDialogListener implements DefaultAnnouncementDialog.AnnouncementDialogCallback {
    /**
     * Gives access to the sign-up screen's analytics logger.
     */
    final SignUpActivity activity;

    AnnouncementDialogListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCtaClicked() {
        // The event carries no parameters.
        activity.analyticsLogger.logEvent(new LegacyAnalyticsEvent("signup_rider_info_failure_cta_click", EventType.Navigation, new HashMap<>()));
    }

    @Override
    public void onClosed() {

    }
}
