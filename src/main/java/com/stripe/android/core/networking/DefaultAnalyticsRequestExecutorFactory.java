/*
 * Builds DefaultAnalyticsRequestExecutor instances for Dagger. The factory keeps one provider for
 * the analytics dependency and one for the coroutine context. get() resolves both and passes them
 * to newInstance, so each call creates a separate executor. The customer sheet component in this
 * document feeds it an IO context.
 */
package com.stripe.android.core.networking;

import com.stripe.android.core.AnalyticsRequestExecutorProvider;

import kotlin.coroutines.CoroutineContext;

public final class DefaultAnalyticsRequestExecutorFactory implements dagger.internal.Factory<DefaultAnalyticsRequestExecutor> {
    private final javax.inject.Provider<AnalyticsRequestExecutorProvider> analyticsDependencyProvider;
    private final javax.inject.Provider<CoroutineContext> workContextProvider;

    public DefaultAnalyticsRequestExecutorFactory(javax.inject.Provider<AnalyticsRequestExecutorProvider> analyticsDependencyProvider, javax.inject.Provider<CoroutineContext> workContextProvider) {
        this.analyticsDependencyProvider = analyticsDependencyProvider;
        this.workContextProvider = workContextProvider;
    }

    public static DefaultAnalyticsRequestExecutorFactory create(javax.inject.Provider<AnalyticsRequestExecutorProvider> analyticsDependencyProvider, javax.inject.Provider<CoroutineContext> workContextProvider) {
        return new DefaultAnalyticsRequestExecutorFactory(analyticsDependencyProvider, workContextProvider);
    }

    public static DefaultAnalyticsRequestExecutor newInstance(AnalyticsRequestExecutorProvider analyticsRequestExecutorProvider, CoroutineContext coroutineContext) {
        return new DefaultAnalyticsRequestExecutor(analyticsRequestExecutorProvider, coroutineContext);
    }

    @Override // javax.inject.Provider
    public DefaultAnalyticsRequestExecutor get() {
        // Arguments are evaluated left to right, so the analytics dependency is resolved before
        // the context. Neither value is cached here, so repeated calls see whatever objects the
        // providers return at that time.
        return newInstance(this.analyticsDependencyProvider.get(), this.workContextProvider.get());
    }
}
