/*
 * Builds the customer sheet's view model from fifteen injected dependencies. The constructor
 * stores one provider per dependency. get() resolves fourteen of them and forwards those values,
 * together with the unresolved payment configuration provider, to newInstance, which calls the
 * CustomerSheetViewModel constructor. Nothing is cached here, so every get() produces a new view
 * model; the component in this document wraps this factory in DoubleCheck so that only one is
 * kept.
 */
package com.stripe.android.customersheet;

import android.app.Application;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.core.AnalyticsRequestExecutorProvider;
import com.stripe.android.customersheet.analytics.CustomerSheetEventReporter;
import com.stripe.android.networking.StripeRepositoryProvider;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.payments.financialconnections.FinancialConnectionsSheetLauncherFactory;
import com.stripe.android.paymentsheet.IntentConfirmationHandler;
import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.paymentsheet.ui.factory.PaymentSheetUiFactory;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class CustomerSheetViewModelFactory implements dagger.internal.Factory<CustomerSheetViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<AnalyticsRequestExecutorProvider> analyticsDependencyProvider;
    private final javax.inject.Provider<CustomerSheet$Configuration> configurationProvider;
    /**
     * Supplies the CustomerSheetViewModelDependencies that newInstance passes twelfth to the view
     * model constructor.
     */
    private final javax.inject.Provider<CustomerSheetViewModelDependencies> customerSheetLoaderDependencyProvider;
    private final javax.inject.Provider<ErrorReporter> errorReporterProvider;
    private final javax.inject.Provider<CustomerSheetEventReporter> eventReporterProvider;
    private final javax.inject.Provider<FinancialConnectionsSheetLauncherFactory> financialConnectionsProvider;
    /**
     * Resolves to a Boolean supplier rather than a Boolean, so the view model receives a function
     * to query instead of a fixed flag.
     */
    private final javax.inject.Provider<Function0<Boolean>> isLiveModeProvider;
    private final javax.inject.Provider<IntentConfirmationHandler.Factory> intentConfirmationHandlerFactoryProvider;
    /**
     * Unlike the other fourteen providers, this one is never resolved by get(); it is handed to
     * the view model as a provider.
     */
    private final javax.inject.Provider<PaymentConfiguration> paymentConfigurationProvider;
    private final javax.inject.Provider<PaymentSelection> selectionProvider;
    private final javax.inject.Provider<StripeRepositoryProvider> stripeApiRepositoryProvider;
    private final javax.inject.Provider<CustomerSheetIntegration$Type> integrationTypeProvider;
    private final javax.inject.Provider<PaymentSheetUiFactory> uiFactoryProvider;
    /**
     * In the component graph this comes from WorkContextFactory, while the loader is given the IO
     * context instead.
     */
    private final javax.inject.Provider<CoroutineContext> workContextProvider;

    /**
     * Parameters follow the view model constructor's order, which differs from the field
     * declaration order. The constructor, create, newInstance and get() all share that order, so a
     * new dependency has to be inserted at the matching position in each of them.
     */
    public CustomerSheetViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<PaymentSelection> selectionProvider, javax.inject.Provider<PaymentConfiguration> paymentConfigurationProvider, javax.inject.Provider<CustomerSheet$Configuration> configurationProvider, javax.inject.Provider<CustomerSheetIntegration$Type> integrationTypeProvider, javax.inject.Provider<AnalyticsRequestExecutorProvider> analyticsDependencyProvider, javax.inject.Provider<StripeRepositoryProvider> stripeApiRepositoryProvider, javax.inject.Provider<CustomerSheetEventReporter> eventReporterProvider, javax.inject.Provider<CoroutineContext> workContextProvider, javax.inject.Provider<Function0<Boolean>> isLiveModeProvider, javax.inject.Provider<IntentConfirmationHandler.Factory> intentConfirmationHandlerFactoryProvider, javax.inject.Provider<CustomerSheetViewModelDependencies> customerSheetLoaderDependencyProvider, javax.inject.Provider<FinancialConnectionsSheetLauncherFactory> financialConnectionsProvider, javax.inject.Provider<PaymentSheetUiFactory> uiFactoryProvider, javax.inject.Provider<ErrorReporter> errorReporterProvider) {
        this.applicationProvider = applicationProvider;
        this.selectionProvider = selectionProvider;
        this.paymentConfigurationProvider = paymentConfigurationProvider;
        this.configurationProvider = configurationProvider;
        this.integrationTypeProvider = integrationTypeProvider;
        this.analyticsDependencyProvider = analyticsDependencyProvider;
        this.stripeApiRepositoryProvider = stripeApiRepositoryProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.workContextProvider = workContextProvider;
        this.isLiveModeProvider = isLiveModeProvider;
        this.intentConfirmationHandlerFactoryProvider = intentConfirmationHandlerFactoryProvider;
        this.customerSheetLoaderDependencyProvider = customerSheetLoaderDependencyProvider;
        this.financialConnectionsProvider = financialConnectionsProvider;
        this.uiFactoryProvider = uiFactoryProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    /**
     * Static entry point used by the component. It does nothing beyond the constructor, so the
     * providers are stored here, not resolved.
     */
    public static CustomerSheetViewModelFactory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<PaymentSelection> selectionProvider, javax.inject.Provider<PaymentConfiguration> paymentConfigurationProvider, javax.inject.Provider<CustomerSheet$Configuration> configurationProvider, javax.inject.Provider<CustomerSheetIntegration$Type> integrationTypeProvider, javax.inject.Provider<AnalyticsRequestExecutorProvider> analyticsDependencyProvider, javax.inject.Provider<StripeRepositoryProvider> stripeApiRepositoryProvider, javax.inject.Provider<CustomerSheetEventReporter> eventReporterProvider, javax.inject.Provider<CoroutineContext> workContextProvider, javax.inject.Provider<Function0<Boolean>> isLiveModeProvider, javax.inject.Provider<IntentConfirmationHandler.Factory> intentConfirmationHandlerFactoryProvider, javax.inject.Provider<CustomerSheetViewModelDependencies> customerSheetLoaderDependencyProvider, javax.inject.Provider<FinancialConnectionsSheetLauncherFactory> financialConnectionsProvider, javax.inject.Provider<PaymentSheetUiFactory> uiFactoryProvider, javax.inject.Provider<ErrorReporter> errorReporterProvider) {
        return new CustomerSheetViewModelFactory(applicationProvider, selectionProvider, paymentConfigurationProvider, configurationProvider, integrationTypeProvider, analyticsDependencyProvider, stripeApiRepositoryProvider, eventReporterProvider, workContextProvider, isLiveModeProvider, intentConfirmationHandlerFactoryProvider, customerSheetLoaderDependencyProvider, financialConnectionsProvider, uiFactoryProvider, errorReporterProvider);
    }

    /**
     * Takes already resolved values except for the PaymentConfiguration provider and performs no
     * null checks of its own. Each call returns a new CustomerSheetViewModel.
     */
    public static CustomerSheetViewModel newInstance(Application application, PaymentSelection paymentSelection, javax.inject.Provider<PaymentConfiguration> paymentConfigurationProvider, CustomerSheet$Configuration configuration, CustomerSheetIntegration$Type type, AnalyticsRequestExecutorProvider analyticsRequestExecutorProvider, StripeRepositoryProvider stripeRepositoryProvider, CustomerSheetEventReporter customerSheetEventReporter, CoroutineContext coroutineContext, Function0<Boolean> isLiveMode, IntentConfirmationHandler.Factory factory, CustomerSheetViewModelDependencies customerSheetViewModelDependencies, FinancialConnectionsSheetLauncherFactory financialConnectionsSheetLauncherFactory, PaymentSheetUiFactory paymentSheetUiFactory, ErrorReporter errorReporter) {
        return new CustomerSheetViewModel(application, paymentSelection, paymentConfigurationProvider, configuration, type, analyticsRequestExecutorProvider, stripeRepositoryProvider, customerSheetEventReporter, coroutineContext, isLiveMode, factory, customerSheetViewModelDependencies, financialConnectionsSheetLauncherFactory, paymentSheetUiFactory, errorReporter);
    }

    @Override // javax.inject.Provider
    public CustomerSheetViewModel get() {
        // Java evaluates the arguments left to right, so the providers are resolved in constructor
        // order, application first and error reporter last. paymentConfigurationProvider is passed
        // without get(), so no PaymentConfiguration is produced while the view model is built.
        return newInstance(this.applicationProvider.get(), this.selectionProvider.get(), this.paymentConfigurationProvider, this.configurationProvider.get(), this.integrationTypeProvider.get(), this.analyticsDependencyProvider.get(), this.stripeApiRepositoryProvider.get(), this.eventReporterProvider.get(), this.workContextProvider.get(), this.isLiveModeProvider.get(), this.intentConfirmationHandlerFactoryProvider.get(), this.customerSheetLoaderDependencyProvider.get(), this.financialConnectionsProvider.get(), this.uiFactoryProvider.get(), this.errorReporterProvider.get());
    }
}
