package via.rider.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import via.rider.features.dialog.DialogEntryPoint;

/**
 * Base of the Hilt-injected activities. It holds the activity component manager, so a subclass can
 * cast itself to GeneratedComponentManager and reach the activity component; the inject hooks are
 * overridden by the injecting bases and run once the context is available.
 */
public abstract class ViaBaseActivity extends RiderActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Each screen shows the force-update dialog through its own dialog manager.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogEntryPoint entryPoint = EntryPoints.get(this, DialogEntryPoint.class);
        entryPoint.getForceUpdateDialogObserver().observe(this, entryPoint.getDialogManager());
    }

    /**
     * The Hilt view models (the activity component's view-model keys) come from the view-model
     * component; the others from the default factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injection hook of InjectingActivity-style bases.
     */
    protected void injectIfNeeded() {
    }

    /**
     * Injection hook of the feature bases (for example sign-up payment).
     */
    protected void inject() {
    }

    /**
     * Injection hook of the RiderBaseActivity screens.
     */
    protected void injectMembers() {
    }
}
