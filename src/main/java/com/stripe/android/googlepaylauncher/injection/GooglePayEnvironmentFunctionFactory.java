/*
 * Dagger factory that yields a Function1 from GooglePayEnvironment to l. It resolves a context, a
 * logger and an ErrorReporter from its providers and hands them, with the held
 * GooglePayLauncherModule, to the module's a method. Nothing is cached here: each get reads all
 * three providers again and calls the module anew. Any sharing of those values therefore comes
 * only from how the supplied providers are scoped. The static provideFunction lets a caller skip
 * the providers and pass plain values instead.
 */
package com.stripe.android.googlepaylauncher.injection;

public final class GooglePayEnvironmentFunctionFactory implements dagger.internal.Factory<kotlin.jvm.functions.Function1<com.stripe.android.googlepaylauncher.GooglePayEnvironment, com.stripe.android.googlepaylauncher.l>> {
    /**
     * Module whose a method builds the function; it is fixed at construction and reused on every
     * get.
     */
    private final com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule module;
    
    private final javax.inject.Provider<android.content.Context> contextProvider;
    
    private final javax.inject.Provider<com.stripe.android.core.c> loggerProvider;
    
    private final javax.inject.Provider<com.stripe.android.payments.core.analytics.ErrorReporter> errorReporterProvider;
    
    public GooglePayEnvironmentFunctionFactory(com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.stripe.android.core.c> loggerProvider, javax.inject.Provider<com.stripe.android.payments.core.analytics.ErrorReporter> errorReporterProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.errorReporterProvider = errorReporterProvider;
    }
    
    @java.lang.Override
    public kotlin.jvm.functions.Function1<com.stripe.android.googlepaylauncher.GooglePayEnvironment, com.stripe.android.googlepaylauncher.l> get() {
        // Java evaluates these arguments left to right: context, then logger, then error reporter.
        // A provider that throws stops the later ones from being read, and the module is never
        // called.
        return provideFunction(module, contextProvider.get(), loggerProvider.get(), errorReporterProvider.get());
    }
    
    public static com.stripe.android.googlepaylauncher.injection.GooglePayEnvironmentFunctionFactory create(com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.stripe.android.core.c> loggerProvider, javax.inject.Provider<com.stripe.android.payments.core.analytics.ErrorReporter> errorReporterProvider) {
        return new com.stripe.android.googlepaylauncher.injection.GooglePayEnvironmentFunctionFactory(module, contextProvider, loggerProvider, errorReporterProvider);
    }
    
    public static kotlin.jvm.functions.Function1<com.stripe.android.googlepaylauncher.GooglePayEnvironment, com.stripe.android.googlepaylauncher.l> provideFunction(com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule instance, android.content.Context context, com.stripe.android.core.c logger, com.stripe.android.payments.core.analytics.ErrorReporter errorReporter) {
        // checkNotNullFromProvides throws a NullPointerException if the module's a returns null,
        // so a caller never receives a null function.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.a(context, logger, errorReporter));
    }
}
