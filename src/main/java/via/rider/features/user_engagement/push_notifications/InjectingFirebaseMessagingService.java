/*
 * Base service that lazily creates one ServiceComponentManager and exposes its component. In
 * onCreate it uses that component to inject dependencies into this instance before the parent
 * onCreate runs. The component is cast to ServiceInjector and this service to
 * ViaFirebaseMessagingService for the inject call.
 */
package via.rider.features.user_engagement.push_notifications;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  /**
   * Marked volatile so the double-checked lazy creation in componentManager publishes a fully
   * built manager to other threads.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before injecting, so later calls to inject do nothing.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() { return componentManager().generatedComponent(); }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() { return new ServiceComponentManager(this); }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ServiceInjector) generatedComponent()).inject(UnsafeCasts.<ViaFirebaseMessagingService>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so the fields are set by the time the parent's
    // onCreate runs.
    inject();
    super.onCreate();
  }
}
