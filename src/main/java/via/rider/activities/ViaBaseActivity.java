package via.rider.activities;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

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
