/*
 * Dagger factory that yields a new SetupIntentFlowResultProcessor on each get. It pulls a Context,
 * a Function0 for the publishable key, a g repository, a c logger and a CoroutineContext from its
 * providers. get forwards the resolved values through newInstance, which calls the constructor
 * with them in the same order. Nothing is stored beyond the providers, so whether two processors
 * share a repository or logger is decided by the providers' own scoping.
 */
package com.stripe.android.payments;

public final class SetupIntentFlowResultProcessorFactory implements dagger.internal.Factory<com.stripe.android.payments.SetupIntentFlowResultProcessor> {
    private final javax.inject.Provider<android.content.Context> contextProvider;
    
    /**
     * The provider returns a function rather than a string, so no key is read while the processor
     * is built.
     */
    private final javax.inject.Provider<kotlin.jvm.functions.Function0<java.lang.String>> publishableKeyFunctionProvider;
    
    private final javax.inject.Provider<com.stripe.android.networking.g> stripeRepositoryProvider;
    
    private final javax.inject.Provider<com.stripe.android.core.c> loggerProvider;
    
    private final javax.inject.Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider;
    
    public SetupIntentFlowResultProcessorFactory(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<kotlin.jvm.functions.Function0<java.lang.String>> publishableKeyFunctionProvider, javax.inject.Provider<com.stripe.android.networking.g> stripeRepositoryProvider, javax.inject.Provider<com.stripe.android.core.c> loggerProvider, javax.inject.Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.publishableKeyFunctionProvider = publishableKeyFunctionProvider;
        this.stripeRepositoryProvider = stripeRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }
    
    @java.lang.Override
    public com.stripe.android.payments.SetupIntentFlowResultProcessor get() {
        // Each call reads every provider again in argument order. An exception from any provider
        // aborts construction before the later providers run.
        return newInstance(contextProvider.get(), publishableKeyFunctionProvider.get(), stripeRepositoryProvider.get(), loggerProvider.get(), coroutineContextProvider.get());
    }
    
    /**
     * Captures the providers without calling get on any of them.
     */
    public static com.stripe.android.payments.SetupIntentFlowResultProcessorFactory create(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<kotlin.jvm.functions.Function0<java.lang.String>> publishableKeyFunctionProvider, javax.inject.Provider<com.stripe.android.networking.g> stripeRepositoryProvider, javax.inject.Provider<com.stripe.android.core.c> loggerProvider, javax.inject.Provider<kotlin.coroutines.CoroutineContext> coroutineContextProvider) {
        return new com.stripe.android.payments.SetupIntentFlowResultProcessorFactory(contextProvider, publishableKeyFunctionProvider, stripeRepositoryProvider, loggerProvider, coroutineContextProvider);
    }
    
    /**
     * Builds directly from plain values, bypassing the providers. get uses it as its single
     * construction path.
     */
    public static com.stripe.android.payments.SetupIntentFlowResultProcessor newInstance(android.content.Context context, kotlin.jvm.functions.Function0<java.lang.String> publishableKeyFunction, com.stripe.android.networking.g stripeRepository, com.stripe.android.core.c logger, kotlin.coroutines.CoroutineContext coroutineContext) {
        return new com.stripe.android.payments.SetupIntentFlowResultProcessor(context, publishableKeyFunction, stripeRepository, logger, coroutineContext);
    }
}
