/*
 * Callback pair: one method reports dismissal, the other a selected action with its activity,
 * labels, pre-authorization flag and anchor view.
 */
package via.rider.interfaces;

import android.view.View;

import via.rider.activities.RiderActivity;

public interface ActivityActionListener {
    void onDismissed();
    void onActionSelected(RiderActivity activity, String activityName, String actionStartedRes, boolean isPreAuthorization, View anchorView, String tipLabel);
}
