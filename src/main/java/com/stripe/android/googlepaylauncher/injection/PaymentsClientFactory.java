/*
 * Dagger factory that produces a PaymentsClient by reading a GooglePayPaymentMethodLauncher.Config
 * and an m value from its providers and passing both to f.a.a. It caches nothing itself.
 * GooglePayLauncherComponent wraps it in DoubleCheck so that a component holds one client.
 */
package com.stripe.android.googlepaylauncher.injection;

public final class PaymentsClientFactory implements dagger.internal.Factory<com.google.android.gms.wallet.PaymentsClient> {
    private final javax.inject.Provider<com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.Config> configProvider;
    
    private final javax.inject.Provider<com.stripe.android.googlepaylauncher.m> clientConfigProvider;
    
    public PaymentsClientFactory(javax.inject.Provider<com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.Config> configProvider, javax.inject.Provider<com.stripe.android.googlepaylauncher.m> clientConfigProvider) {
        this.configProvider = configProvider;
        this.clientConfigProvider = clientConfigProvider;
    }
    
    @java.lang.Override
    public com.google.android.gms.wallet.PaymentsClient get() {
        // Both providers are read on every call, config first. If the config provider throws, the
        // m provider is never read.
        return provideClient(configProvider.get(), clientConfigProvider.get());
    }
    
    public static com.stripe.android.googlepaylauncher.injection.PaymentsClientFactory create(javax.inject.Provider<com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.Config> configProvider, javax.inject.Provider<com.stripe.android.googlepaylauncher.m> clientConfigProvider) {
        return new com.stripe.android.googlepaylauncher.injection.PaymentsClientFactory(configProvider, clientConfigProvider);
    }
    
    public static com.google.android.gms.wallet.PaymentsClient provideClient(com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.Config config, com.stripe.android.googlepaylauncher.m clientConfig) {
        // checkNotNullFromProvides throws a NullPointerException when f.a.a returns null, so a
        // null client never enters the graph.
        return dagger.internal.Preconditions.checkNotNullFromProvides(com.stripe.android.googlepaylauncher.injection.f.a.a(config, clientConfig));
    }
}
