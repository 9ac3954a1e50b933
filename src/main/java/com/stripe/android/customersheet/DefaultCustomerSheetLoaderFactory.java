/*
 * Builds DefaultCustomerSheetLoader objects for Dagger from six providers: a live-mode supplier, a
 * Google Pay launcher factory function, a Financial Connections launcher factory, a Luxe
 * repository, an error reporter and a coroutine context. get() resolves all six in constructor
 * order and hands them to newInstance, which creates a new loader on every call. The factory
 * itself keeps no loader.
 */
package com.stripe.android.customersheet;

import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.GooglePayLauncherFactory;
import com.stripe.android.lpmfoundations.luxe.LuxeRepository;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.payments.financialconnections.FinancialConnectionsSheetLauncherFactory;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DefaultCustomerSheetLoaderFactory implements dagger.internal.Factory<DefaultCustomerSheetLoader> {
    private final javax.inject.Provider<ErrorReporter> errorReporterProvider;
    /**
     * Holds a Function1 from GooglePayEnvironment to GooglePayLauncherFactory, so the environment
     * is chosen when that function is called, not when the loader is built.
     */
    private final javax.inject.Provider<Function1<GooglePayEnvironment, GooglePayLauncherFactory>> googlePayLauncherFactoryProvider;
    private final javax.inject.Provider<FinancialConnectionsSheetLauncherFactory> financialConnectionsProvider;
    /**
     * Resolves to a Boolean supplier, so the loader receives a function to call rather than a
     * fixed flag.
     */
    private final javax.inject.Provider<Function0<Boolean>> isLiveModeProvider;
    private final javax.inject.Provider<LuxeRepository> luxeRepositoryProvider;
    private final javax.inject.Provider<CoroutineContext> workContextProvider;

    /**
     * Parameter order matches the loader's constructor, not the field order. create, newInstance
     * and get() follow the same order.
     */
    public DefaultCustomerSheetLoaderFactory(javax.inject.Provider<Function0<Boolean>> isLiveModeProvider, javax.inject.Provider<Function1<GooglePayEnvironment, GooglePayLauncherFactory>> googlePayLauncherFactoryProvider, javax.inject.Provider<FinancialConnectionsSheetLauncherFactory> financialConnectionsProvider, javax.inject.Provider<LuxeRepository> luxeRepositoryProvider, javax.inject.Provider<ErrorReporter> errorReporterProvider, javax.inject.Provider<CoroutineContext> workContextProvider) {
        this.isLiveModeProvider = isLiveModeProvider;
        this.googlePayLauncherFactoryProvider = googlePayLauncherFactoryProvider;
        this.financialConnectionsProvider = financialConnectionsProvider;
        this.luxeRepositoryProvider = luxeRepositoryProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.workContextProvider = workContextProvider;
    }

    public static DefaultCustomerSheetLoaderFactory create(javax.inject.Provider<Function0<Boolean>> isLiveModeProvider, javax.inject.Provider<Function1<GooglePayEnvironment, GooglePayLauncherFactory>> googlePayLauncherFactoryProvider, javax.inject.Provider<FinancialConnectionsSheetLauncherFactory> financialConnectionsProvider, javax.inject.Provider<LuxeRepository> luxeRepositoryProvider, javax.inject.Provider<ErrorReporter> errorReporterProvider, javax.inject.Provider<CoroutineContext> workContextProvider) {
        return new DefaultCustomerSheetLoaderFactory(isLiveModeProvider, googlePayLauncherFactoryProvider, financialConnectionsProvider, luxeRepositoryProvider, errorReporterProvider, workContextProvider);
    }

    public static DefaultCustomerSheetLoader newInstance(Function0<Boolean> isLiveMode, Function1<GooglePayEnvironment, GooglePayLauncherFactory> googlePayLauncherFactory, FinancialConnectionsSheetLauncherFactory financialConnectionsSheetLauncherFactory, LuxeRepository luxeRepository, ErrorReporter errorReporter, CoroutineContext coroutineContext) {
        return new DefaultCustomerSheetLoader(isLiveMode, googlePayLauncherFactory, financialConnectionsSheetLauncherFactory, luxeRepository, errorReporter, coroutineContext);
    }

    @Override // javax.inject.Provider
    public DefaultCustomerSheetLoader get() {
        // The component passes this factory to CustomerSheetViewModelFactory without a DoubleCheck
        // wrapper, so each get() here creates a new loader. The view model is memoized, though, so
        // within one component the loader is requested once, when the view model is first built.
        return newInstance(this.isLiveModeProvider.get(), this.googlePayLauncherFactoryProvider.get(), this.financialConnectionsProvider.get(), this.luxeRepositoryProvider.get(), this.errorReporterProvider.get(), this.workContextProvider.get());
    }
}
