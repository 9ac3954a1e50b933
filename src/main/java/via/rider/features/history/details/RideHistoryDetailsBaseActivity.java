/*
 * Base for the ride history details screen that injects this activity's fields once its context
 * becomes available. The constructor registers a context listener, and that listener calls
 * injectMembers. injectMembers treats this activity as a component holder, takes its component as
 * a RideHistoryDetailsInjector and injects itself. The concrete object must be a
 * RideHistoryDetailsActivity, or the cast fails.
 */
package via.rider.features.history.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import via.rider.activities.support.BaseSupportActivity;

abstract class RideHistoryDetailsBaseActivity extends BaseSupportActivity {
    RideHistoryDetailsBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    private boolean contextInjected = false;

    @Override
    protected void injectMembers() {
        // The flag turns later calls into no-ops, so the fields are injected at most once.
        if (!contextInjected) {
            contextInjected = true;
            ((RideHistoryDetailsInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((RideHistoryDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
