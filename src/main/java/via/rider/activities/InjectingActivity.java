/*
 * Base activity that runs Hilt's generated ActivityComponent injection once a context becomes
 * available. The constructor registers a listener that calls injectIfNeeded, and the flag makes
 * every later call do nothing.
 */
package via.rider.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectingActivity extends ViaBaseActivity {
    // Safety flag to check we are doing the injection only once.
    private boolean injected = false;
    InjectingActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    protected void injectIfNeeded() {
        if (injected) {
            return;
        }
        // The flag is set before injection, so a call made during injection returns at once.
        injected = true;
        // The runtime class must implement both GeneratedComponentManager and ActivityInjectable,
        // or these casts throw ClassCastException.
        ActivityComponent activityComponent = ((GeneratedComponentManager<ActivityComponent>) UnsafeCasts.unsafeCast(this)).generatedComponent();
        activityComponent.injectActivity((ActivityInjectable) UnsafeCasts.unsafeCast(this));
    }
}
