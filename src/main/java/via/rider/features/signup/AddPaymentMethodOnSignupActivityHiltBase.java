/*
 * Makes AddPaymentMethodOnSignupActivity inject its dependencies once. The constructor registers a
 * context-available listener that calls inject(). inject() fetches the component from this
 * activity through GeneratedComponentManager and casts it to
 * AddPaymentMethodOnSignupActivityInjector.
 */
package via.rider.features.signup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import via.rider.activities.ViaBaseActivity;

abstract class AddPaymentMethodOnSignupActivityHiltBase extends ViaBaseActivity {
  private boolean injected = false;

  AddPaymentMethodOnSignupActivityHiltBase() {
    registerContextListener();
  }

  // Injects dependencies as soon as a context is attached.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated or re-entrant inject() call does nothing,
      // and a failed injection is not retried.
      injected = true;
      ((AddPaymentMethodOnSignupActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<AddPaymentMethodOnSignupActivity>unsafeCast(this));
    }
  }
}
