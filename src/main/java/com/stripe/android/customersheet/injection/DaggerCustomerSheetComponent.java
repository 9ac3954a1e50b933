/*
 * Wires the customer sheet's dependency graph and exposes one object from it, the view model. A
 * caller obtains a builder, sets the application, configuration, integration type, saved-state
 * handle and optionally an integer, then calls build(), which checks the four required values and
 * creates the component. The component's constructor links each factory to providers created
 * before it, but no get() is called during that wiring. The first getViewModel() call walks the
 * provider chain down to its leaves, and the DoubleCheck wrapper keeps the resulting view model
 * for later calls.
 */
package com.stripe.android.customersheet.injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.core.AnalyticsRequestExecutorProvider;
import com.stripe.android.core.networking.AnalyticsRequestFactory;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutorFactory;
import com.stripe.android.customersheet.CustomerSheet$Configuration;
import com.stripe.android.customersheet.CustomerSheetIntegration$Type;
import com.stripe.android.customersheet.CustomerSheetViewModel;
import com.stripe.android.customersheet.CustomerSheetViewModelFactory;
import com.stripe.android.customersheet.DefaultCustomerSheetLoader;
import com.stripe.android.customersheet.DefaultCustomerSheetLoaderFactory;
import com.stripe.android.customersheet.analytics.DefaultCustomerSheetEventReporter;
import com.stripe.android.customersheet.analytics.DefaultCustomerSheetEventReporterFactory;
import com.stripe.android.googlepaylauncher.GooglePayEnvironment;
import com.stripe.android.googlepaylauncher.GooglePayLauncherFactory;
import com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModule;
import com.stripe.android.googlepaylauncher.injection.GooglePayLauncherModuleFactory;
import com.stripe.android.lpmfoundations.luxe.LuxeRepositoryFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.PaymentAnalyticsRequestFactoryFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.networking.StripeApiRepositoryFactory;
import com.stripe.android.payments.core.analytics.ErrorReporter;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherAssistedFactory;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherAssistedFactoryImpl;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherFactoryModule_GetPaymentLauncherFactoryFactory;
import com.stripe.android.paymentsheet.DefaultIntentConfirmationInterceptor;
import com.stripe.android.paymentsheet.DefaultIntentConfirmationInterceptorFactory;
import com.stripe.android.paymentsheet.IntentConfirmationHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DaggerCustomerSheetComponent {

    /**
     * Returns a new builder on each call, so separate builders share no state.
     */
    public static CustomerSheetComponent.CustomerSheetComponentBuilder builder() {
        return new CustomerSheetComponentBuilderImpl();
    }

    /**
     * Mutable holder for the builder inputs. Setters overwrite earlier values, so the last call
     * before build() wins.
     */
    private static final class CustomerSheetComponentBuilderImpl implements CustomerSheetComponent.CustomerSheetComponentBuilder {
        private Application application;
        private CustomerSheet$Configuration configuration;
        /**
         * Handed to the component as paymentLauncherRequestCode and wrapped in a nullable provider
         * there.
         */
        private Integer integer;
        private CustomerSheetIntegration$Type type;
        private SavedStateHandle savedStateHandle;

        @Override // com.stripe.android.customersheet.injection.CustomerSheetComponent.CustomerSheetComponentBuilder
        public CustomerSheetComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class when a
            // required value was never set, so build() fails before any wiring happens. The
            // integer is left out of these checks.
            dagger.internal.Preconditions.checkBuilderRequirement(this.application, Application.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.configuration, CustomerSheet$Configuration.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.type, CustomerSheetIntegration$Type.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            // Each build() creates its own GooglePayLauncherModule, so two components never share
            // one.
            return new CustomerSheetComponentImpl(new GooglePayLauncherModule(), this.application, this.configuration, this.integer, this.type, this.savedStateHandle);
        }

        @Override // com.stripe.android.customersheet.injection.CustomerSheetComponent.CustomerSheetComponentBuilder
        public CustomerSheetComponentBuilderImpl setApplication(final Application application) {
            // checkNotNull throws a NullPointerException at once on a null argument, so a null
            // passed here fails in the setter rather than in build().
            this.application = dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override // com.stripe.android.customersheet.injection.CustomerSheetComponent.CustomerSheetComponentBuilder
        public CustomerSheetComponentBuilderImpl setConfiguration(final CustomerSheet$Configuration configuration) {
            this.configuration = dagger.internal.Preconditions.checkNotNull(configuration);
            return this;
        }

        @Override // com.stripe.android.customersheet.injection.CustomerSheetComponent.CustomerSheetComponentBuilder
        public CustomerSheetComponentBuilderImpl setIntegrationType(final CustomerSheetIntegration$Type type) {
            this.type = dagger.internal.Preconditions.checkNotNull(type);
            return this;
        }

        @Override // com.stripe.android.customersheet.injection.CustomerSheetComponent.CustomerSheetComponentBuilder
        public CustomerSheetComponentBuilderImpl setSavedStateHandle(final SavedStateHandle savedStateHandle) {
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        // The integer is optional and may stay null.
        @Override // com.stripe.android.customersheet.injection.CustomerSheetComponent.CustomerSheetComponentBuilder
        public CustomerSheetComponentBuilderImpl setInteger(final Integer num) {
            this.integer = num;
            return this;
        }
    }

    /**
     * Holds one provider per node of the graph. initialize fills these fields once, and nothing
     * changes them afterwards.
     */
    private static final class CustomerSheetComponentImpl implements CustomerSheetComponent {
        private final CustomerSheetComponentImpl self;
        private dagger.internal.Provider<Application> applicationProvider;
        private dagger.internal.Provider<AnalyticsRequestExecutorProvider> analyticsDependencyProvider;
        private dagger.internal.Provider<CustomerSheet$Configuration> configurationProvider;
        private dagger.internal.Provider<DefaultCustomerSheetLoader> customerSheetLoaderProvider;
        private dagger.internal.Provider<Context> contextProvider;
        private dagger.internal.Provider<ErrorReporter> errorReporterProvider;
        private dagger.internal.Provider<DefaultCustomerSheetEventReporter> eventReporterProvider;
        private dagger.internal.Provider<Integer> integerProvider;
        private dagger.internal.Provider<IntentConfirmationHandler.Factory> intentConfirmationHandlerFactoryProvider;
        private dagger.internal.Provider<DefaultIntentConfirmationInterceptor> intentConfirmationInterceptorProvider;
        private dagger.internal.Provider<Function0<Boolean>> isLiveModeProvider;
        private dagger.internal.Provider<PaymentConfiguration> paymentConfigurationProvider;
        private dagger.internal.Provider<Function0<String>> ephemeralKeyProvider;
        private dagger.internal.Provider<Function1<GooglePayEnvironment, GooglePayLauncherFactory>> googlePayLauncherFactoryProvider;
        private PaymentLauncherFactoryModule_GetPaymentLauncherFactoryFactory paymentLauncherFactory;
        private dagger.internal.Provider<PaymentLauncherAssistedFactory> paymentLauncherProvider;
        private dagger.internal.Provider<CustomerSheetIntegration$Type> integrationTypeProvider;
        private dagger.internal.Provider<CustomerSheetViewModel> viewModelProvider;
        private dagger.internal.Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;
        private dagger.internal.Provider<DefaultAnalyticsRequestExecutor> analyticsRequestExecutorProvider;
        private dagger.internal.Provider<AnalyticsRequestFactory> apiRequestOptionsProvider;
        private dagger.internal.Provider<StripeApiRepository> stripeApiRepositoryProvider;
        private dagger.internal.Provider<Function0<String>> publishableKeyProvider;
        private dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider;

        /**
         * The builder has already checked the required arguments, so initialize only links
         * providers.
         */
        private CustomerSheetComponentImpl(final GooglePayLauncherModule googlePayLauncherModule, final Application application, final CustomerSheet$Configuration configuration, final Integer integer, final CustomerSheetIntegration$Type integrationType, final SavedStateHandle savedStateHandle) {
            this.self = this;
            initialize(googlePayLauncherModule, application, configuration, integer, integrationType, savedStateHandle);
        }

        // Raw casts pass concrete providers where the factories expect providers of their supertypes.
        private void initialize(final GooglePayLauncherModule googlePayLauncherModule, final Application application, final CustomerSheet$Configuration configuration, final Integer paymentLauncherRequestCode, final CustomerSheetIntegration$Type integrationType, final SavedStateHandle savedStateHandle) {
            // Order matters. Each statement reads provider fields set by earlier ones, and a field
            // read before its assignment would be null and be stored inside the factory as such.
            this.applicationProvider = com.stripe.android.core.networking.InstanceFactory.create(application);
            this.paymentConfigurationProvider = PaymentConfigurationFactory.create(this.applicationProvider);
            this.configurationProvider = com.stripe.android.core.networking.InstanceFactory.create(configuration);
            this.integrationTypeProvider = com.stripe.android.core.networking.InstanceFactory.create(integrationType);
            this.analyticsDependencyProvider = AnalyticsRequestExecutorProviderFactory.create(LoggingEnabledFactory.create());
            this.contextProvider = ContextFactory.create(this.applicationProvider);
            // The publishable-key factory is held in a local so the same object serves as the
            // field and as an argument to the payment analytics request factory.
            final PublishableKeyFactory publishableKeyFactory = PublishableKeyFactory.create(this.paymentConfigurationProvider);
            this.publishableKeyProvider = publishableKeyFactory;
            this.paymentAnalyticsRequestFactoryProvider = PaymentAnalyticsRequestFactoryFactory.create(this.contextProvider, publishableKeyFactory, ProductUsageFactory.create());
            // DefaultAnalyticsRequestExecutorFactory caches nothing, so every get() on this
            // provider builds a new executor. The repository, event reporter and error reporter
            // each receive this same provider.
            this.analyticsRequestExecutorProvider = DefaultAnalyticsRequestExecutorFactory.create(this.analyticsDependencyProvider, IoContextFactory.create());
            // The repository shares the publishable-key provider, derived from the payment
            // configuration provider, with the analytics request factory and the confirmation
            // interceptor.
            this.stripeApiRepositoryProvider = StripeApiRepositoryFactory.create(this.contextProvider, this.publishableKeyProvider, IoContextFactory.create(), ProductUsageFactory.create(), this.paymentAnalyticsRequestFactoryProvider, (javax.inject.Provider) this.analyticsRequestExecutorProvider, this.analyticsDependencyProvider);
            final AnalyticsRequestFactoryFactory analyticsRequestFactoryFactory = AnalyticsRequestFactoryFactory.create(this.applicationProvider, this.paymentConfigurationProvider);
            // The field named apiRequestOptionsProvider holds this AnalyticsRequestFactory
            // provider and is later given to the error reporter, while the event reporter receives
            // the same object through the local.
            this.apiRequestOptionsProvider = analyticsRequestFactoryFactory;
            this.eventReporterProvider = DefaultCustomerSheetEventReporterFactory.create((javax.inject.Provider) this.analyticsRequestExecutorProvider, analyticsRequestFactoryFactory, IoContextFactory.create());
            // Live mode is derived from the payment configuration provider. The loader and the
            // view model both receive this same provider object.
            this.isLiveModeProvider = IsLiveModeFactory.create(this.paymentConfigurationProvider);
            this.savedStateHandleProvider = com.stripe.android.core.networking.InstanceFactory.create(savedStateHandle);
            this.paymentLauncherFactory = PaymentLauncherFactoryModule_GetPaymentLauncherFactoryFactory.create(LoggingEnabledFactory.create(), ProductUsageFactory.create());
            this.paymentLauncherProvider = PaymentLauncherAssistedFactoryImpl.create(this.paymentLauncherFactory);
            // createNullable accepts the null left when setInteger was never called.
            this.integerProvider = com.stripe.android.core.networking.InstanceFactory.createNullable(paymentLauncherRequestCode);
            this.ephemeralKeyProvider = EphemeralKeyFactory.create(this.paymentConfigurationProvider);
            // The interceptor combines the repository with the publishable-key and ephemeral-key
            // providers. Both keys are derived from the same payment configuration provider.
            this.intentConfirmationInterceptorProvider = DefaultIntentConfirmationInterceptorFactory.create((javax.inject.Provider) this.stripeApiRepositoryProvider, InterceptorOptionFactory.create(), this.publishableKeyProvider, this.ephemeralKeyProvider);
            // The resulting error reporter provider is then shared by the confirmation handler
            // factory, the Google Pay launcher factory, the loader and the view model.
            this.errorReporterProvider = ErrorReporterFactory.create(this.apiRequestOptionsProvider, (javax.inject.Provider) this.analyticsRequestExecutorProvider);
            this.intentConfirmationHandlerFactoryProvider = IntentConfirmationHandlerFactoryFactory.create(this.savedStateHandleProvider, this.paymentConfigurationProvider, ConfirmationOptionFactory.create(), this.paymentLauncherProvider, this.integerProvider, (javax.inject.Provider) this.intentConfirmationInterceptorProvider, this.errorReporterProvider);
            // The module created in build() supplies the Google Pay launcher factory function from
            // the context, the analytics dependency and the error reporter.
            this.googlePayLauncherFactoryProvider = GooglePayLauncherModuleFactory.create(googlePayLauncherModule, this.contextProvider, this.analyticsDependencyProvider, this.errorReporterProvider);
            // The loader is given the IO context, while the view model on the next statement gets
            // the work context.
            this.customerSheetLoaderProvider = DefaultCustomerSheetLoaderFactory.create(this.isLiveModeProvider, this.googlePayLauncherFactoryProvider, FinancialConnectionsFactory.create(), LuxeRepositoryFactory.create(), this.errorReporterProvider, IoContextFactory.create());
            // DoubleCheck.provider memoizes with double-checked locking, so the first get() builds
            // the view model and every later call, from any thread, returns that same instance. It
            // is the only memoized provider created in this method.
            this.viewModelProvider = dagger.internal.DoubleCheck.provider(CustomerSheetViewModelFactory.create(this.applicationProvider, PaymentSelectionFactory.create(), this.paymentConfigurationProvider, this.configurationProvider, this.integrationTypeProvider, this.analyticsDependencyProvider, (javax.inject.Provider) this.stripeApiRepositoryProvider, (javax.inject.Provider) this.eventReporterProvider, WorkContextFactory.create(), this.isLiveModeProvider, this.intentConfirmationHandlerFactoryProvider, (javax.inject.Provider) this.customerSheetLoaderProvider, FinancialConnectionsFactory.create(), PaymentSheetUiFactoryFactory.create(), this.errorReporterProvider));
        }

        @Override // com.stripe.android.customersheet.injection.CustomerSheetComponent
        public CustomerSheetViewModel getViewModel() {
            return this.viewModelProvider.get();
        }
    }
}
