/*
 * Provides the same once-only injection for AddPaymentMethodOnSignupActivityKt, layered on
 * AddPaymentMethodOnSignupActivity. A listener registered at construction calls inject(), which
 * casts this activity's component to AddPaymentMethodOnSignupActivityKtInjector. It keeps its own
 * injected flag, separate from any flag in the superclass.
 */
package via.rider.features.signup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AddPaymentMethodOnSignupActivityKtHiltBase extends AddPaymentMethodOnSignupActivity {
  private boolean injected = false;

  AddPaymentMethodOnSignupActivityKtHiltBase() {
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
      // The flag is set first, so later calls, including a re-entrant one, skip injection even if
      // this attempt throws.
      injected = true;
      ((AddPaymentMethodOnSignupActivityKtInjector) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<AddPaymentMethodOnSignupActivityKt>unsafeCast(this));
    }
  }
}
