package via.rider.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects through Hilt's generated PaymentMethodsComponent when a context
 * becomes available. The constructor registers the listener, and the flag limits injection to a
 * single run.
 */
abstract class PaymentMethodsInjectingActivity extends ViaBaseActivity {
    // Safety flag to check we are doing the injection only once.
    private boolean injected = false;
    PaymentMethodsInjectingActivity() {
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
        // The flag is set first, so a repeated or nested call returns without injecting twice.
        injected = true;
        // The runtime class must implement GeneratedComponentManager and be a
        // BasePaymentMethodsActivity, since both casts fail otherwise.
        PaymentMethodsComponent paymentMethodsComponent = ((GeneratedComponentManager<PaymentMethodsComponent>) UnsafeCasts.unsafeCast(this)).generatedComponent();
        paymentMethodsComponent.injectBasePaymentMethodsActivity((BasePaymentMethodsActivity) UnsafeCasts.unsafeCast(this));
    }
}
