/*
 * Base application class that owns the Hilt singleton component and injects the application's
 * fields during onCreate.
 */
package via.rider;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import io.sentry.android.core.performance.AppStartMetrics;

public abstract class GeneratedRiderApplication extends RiderApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Guards inject() so repeated calls never inject twice.
   */
  private boolean injected = false;

  /**
   * The manager calls this supplier to build the component, with an ApplicationContextModule
   * wrapping this application.
   */
  private final ApplicationComponentManager componentManagerField = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerViaRiderProdApplication_HiltComponents_SingletonC.builder()
              .contextModule(new ApplicationContextModule(GeneratedRiderApplication.this))
              .build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManagerField;
  }

  /**
   * Injection runs before super.onCreate, so injected fields are already set when
   * RiderApplication.onCreate runs; the two AppStartMetrics calls bracket the whole startup.
   */
  @Override
  @CallSuper
  public void onCreate() {
    AppStartMetrics.onApplicationCreate(this);
    inject();
    super.onCreate();
    AppStartMetrics.onApplicationPostCreate(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectApplication((ViaRiderProdApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
