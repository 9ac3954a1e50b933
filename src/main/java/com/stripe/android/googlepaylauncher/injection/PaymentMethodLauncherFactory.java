/*
 * Adapts the k factory to the d interface: a forwards its five arguments to k's b unchanged and
 * returns the launcher that b produces.
 */
package com.stripe.android.googlepaylauncher.injection;

public final class PaymentMethodLauncherFactory implements com.stripe.android.googlepaylauncher.injection.d {
    private final com.stripe.android.googlepaylauncher.k factory;
    
    /**
     * Package-private, so code outside this package obtains instances through create.
     */
    PaymentMethodLauncherFactory(com.stripe.android.googlepaylauncher.k factory) {
        this.factory = factory;
    }
    
    @java.lang.Override
    public com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher a(kotlinx.coroutines.CoroutineScope lifecycleScope, com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.Config config, com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.b readyCallback, androidx.activity.result.ActivityResultLauncher<com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContractV2.Args> activityResultLauncher, boolean skipReadyCheck) {
        return factory.b(lifecycleScope, config, readyCallback, activityResultLauncher, skipReadyCheck);
    }
    
    /**
     * InstanceFactory wraps a single adapter, so every get on the returned provider yields that
     * same object.
     */
    public static dagger.internal.Provider<com.stripe.android.googlepaylauncher.injection.d> create(com.stripe.android.googlepaylauncher.k factory) {
        return dagger.internal.InstanceFactory.create(new com.stripe.android.googlepaylauncher.injection.PaymentMethodLauncherFactory(factory));
    }
}
