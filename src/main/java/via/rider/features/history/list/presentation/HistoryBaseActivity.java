/*
 * Base for the ride history list screen that injects its fields once the activity's context is
 * available. The constructor registers a context listener that calls injectMembers. That method
 * takes this activity's component as a HistoryActivityInjector and injects itself, so the concrete
 * object must be a HistoryActivity.
 */
package via.rider.features.history.list.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import via.rider.activities.RiderBaseActivity;

public abstract class HistoryBaseActivity extends RiderBaseActivity {
    HistoryBaseActivity() {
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

    private boolean injected = false;

    @Override
    protected void injectMembers() {
        // Later calls skip injection, so the fields are set only once.
        if (!injected) {
            injected = true;
            ((HistoryActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HistoryActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
