/*
 * Wires the Google Pay payment method launcher's dependency graph in three stages. Builder
 * collects six required inputs, LauncherComponentImpl turns them into a chain of providers, and
 * its a method hands out a ViewModelSubcomponentBuilder that adds launcher args and a
 * SavedStateHandle. ViewModelSubcomponentImpl then assembles a
 * GooglePayPaymentMethodLauncherViewModel, taking the payments client, JSON factory and repository
 * from the parent's DoubleCheck providers. Those objects are therefore shared by every view model
 * built from one component, while the StripeApiRepository and request options are new for each
 * view model. Calls must follow that order: build the component, then the subcomponent, then ask
 * for the view model.
 */
package com.stripe.android.googlepaylauncher.injection;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.wallet.PaymentsClient;
import com.stripe.android.GooglePayJsonFactory;
import com.stripe.android.core.networking.ApiRequest;
import com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor;
import com.stripe.android.googlepaylauncher.DefaultGooglePayRepository;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContractV2;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherViewModel;
import com.stripe.android.googlepaylauncher.l;
import com.stripe.android.googlepaylauncher.m;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.payments.core.analytics.ErrorReporter;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Generated dependency graph that builds the Google Pay payment method launcher view model.
 */
public final class GooglePayLauncherComponent {
    /**
     * Each call starts a fresh Builder. Its build throws IllegalStateException unless all six
     * setters (a, c, d, e, b and f) were called first.
     */
    public static h.a builder() {
        return new Builder();
    }

    private static final class LauncherComponentImpl implements h {
        /**
         * All provider fields are assigned in initialize. Those wrapped in DoubleCheck.provider
         * compute their value once and then return that same instance for the component's
         * lifetime.
         */
        private Provider<GooglePayPaymentMethodLauncher.Config> configProvider;
        private Provider<Context> contextProvider;
        private Provider<com.stripe.android.googlepaylauncher.c> defaultPaymentsClientFactoryProvider;
        private Provider<m> paymentsClientFactoryProvider;
        private Provider<PaymentsClient> paymentsClientProvider;
        private Provider<CoroutineContext> coroutineContextProvider;
        private Provider<Boolean> enableLoggingProvider;
        private Provider<com.stripe.android.core.c> loggerProvider;
        private Provider<Function0<String>> publishableKeyProviderProvider;
        private Provider<Function0<String>> stripeAccountIdProviderProvider;
        private Provider<GooglePayJsonFactory> googlePayJsonFactoryProvider;
        private Provider<DefaultAnalyticsRequestExecutor> defaultAnalyticsRequestExecutorProvider;
        private Provider<Set<String>> productUsageProvider;
        private Provider<PaymentAnalyticsRequestFactory> paymentAnalyticsRequestFactoryProvider;
        private Provider<com.stripe.android.core.networking.e> analyticsRequestFactoryProvider;
        private Provider<com.stripe.android.payments.core.analytics.g> errorReporterImplProvider;
        private Provider<ErrorReporter> errorReporterProvider;
        private Provider<DefaultGooglePayRepository> defaultGooglePayRepositoryProvider;
        private final LauncherComponentImpl componentImpl = this;
        /**
         * Raw inputs are kept alongside their providers because stripeApiRepository and
         * paymentAnalyticsRequestFactory build objects straight from these fields rather than
         * through providers.
         */
        private final Function0<String> publishableKeyProvider;
        private final Function0<String> stripeAccountIdProvider;
        private final Context context;
        private final Set<String> productUsage;

        // Accessors used by the view model subcomponent
        static Provider getDefaultGooglePayRepositoryProvider(LauncherComponentImpl component) {
            // The accessors return raw Provider types, so callers must cast the result of get, as
            // getViewModel does for each of them.
            return component.defaultGooglePayRepositoryProvider;
        }

        static Provider getGooglePayJsonFactoryProvider(LauncherComponentImpl component) {
            return component.googlePayJsonFactoryProvider;
        }

        static Provider getPaymentsClientProvider(LauncherComponentImpl component) {
            return component.paymentsClientProvider;
        }

        static Function0 getPublishableKeyProvider(LauncherComponentImpl component) {
            return component.publishableKeyProvider;
        }

        static Function0 getStripeAccountIdProvider(LauncherComponentImpl component) {
            return component.stripeAccountIdProvider;
        }

        /**
         * Unlike the provider accessors beside it, this builds a new StripeApiRepository on every
         * call.
         */
        static StripeApiRepository getStripeApiRepository(LauncherComponentImpl component) {
            return component.stripeApiRepository();
        }

        /**
         * Not scoped, so each call makes a new executor. The logger and coroutine context it
         * receives come from DoubleCheck providers and are shared.
         */
        private DefaultAnalyticsRequestExecutor defaultAnalyticsRequestExecutor() {
            return new DefaultAnalyticsRequestExecutor(loggerProvider.get(), coroutineContextProvider.get());
        }

        /**
         * Order matters because each factory captures the provider references it is given when it
         * is created. configProvider and contextProvider must exist before the payments client
         * factories, loggerProvider and coroutineContextProvider before the analytics executor,
         * and the error reporter before the repository. Otherwise a null field would be passed in
         * its place.
         */
        private void initialize(com.stripe.android.core.injection.d coroutineContextModule,
                com.stripe.android.core.injection.a loggingModule, Context context,
                Boolean enableLogging, Function0<String> publishableKeyProvider,
                Function0<String> stripeAccountIdProvider, Set<String> productUsage,
                GooglePayPaymentMethodLauncher.Config config) {
            configProvider = InstanceFactory.create(config);
            // contextProvider is assigned inside this expression, before d.a receives it. The
            // DoubleCheck wrapper makes get on paymentsClientFactoryProvider return one shared
            // object for the component.
            Provider paymentsClientFactory = paymentsClientFactoryProvider = dagger.internal.DoubleCheck.provider(
                    defaultPaymentsClientFactoryProvider = com.stripe.android.googlepaylauncher.d.a(
                            contextProvider = InstanceFactory.create(context)));
            // PaymentsClientFactory recomputes on every get, so this DoubleCheck wrapper is what
            // keeps the component to a single PaymentsClient.
            paymentsClientProvider = dagger.internal.DoubleCheck.provider(PaymentsClientFactory.create(configProvider, paymentsClientFactory));
            coroutineContextProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.core.injection.f.a(coroutineContextModule));
            // enableLoggingProvider is assigned inline and passed to c.a together with
            // loggingModule. The DoubleCheck wrapper makes every logger consumer in this component
            // share one instance.
            loggerProvider = dagger.internal.DoubleCheck.provider(com.stripe.android.core.injection.c.a(loggingModule,
                    enableLoggingProvider = InstanceFactory.create(enableLogging)));
            publishableKeyProviderProvider = InstanceFactory.create(publishableKeyProvider);
            dagger.internal.Factory stripeAccountIdFactory =
                    (dagger.internal.Factory) (stripeAccountIdProviderProvider = InstanceFactory.create(stripeAccountIdProvider));
            googlePayJsonFactoryProvider = dagger.internal.DoubleCheck.provider(
                    com.stripe.android.h.a(publishableKeyProviderProvider, stripeAccountIdFactory, configProvider));
            // Left unwrapped, so each get on this provider builds a new
            // DefaultAnalyticsRequestExecutor from the shared logger and coroutine context.
            defaultAnalyticsRequestExecutorProvider =
                    com.stripe.android.core.networking.j.a(loggerProvider, coroutineContextProvider);
            dagger.internal.Factory productUsageFactory =
                    (dagger.internal.Factory) (productUsageProvider = InstanceFactory.create(productUsage));
            // paymentAnalyticsRequestFactoryProvider is built from the context, the publishable
            // key function and product usage, and is held unwrapped. Only the DoubleCheck copy in
            // analyticsRequestFactoryProvider caches, and that copy is the one handed to the error
            // reporter.
            Provider analyticsRequestFactory = analyticsRequestFactoryProvider = dagger.internal.DoubleCheck.provider(
                    paymentAnalyticsRequestFactoryProvider = com.stripe.android.networking.d.a(contextProvider,
                            publishableKeyProviderProvider, productUsageFactory));
            // The error reporter is scoped, so the repository below and anything else drawing on
            // errorReporterProvider see one instance per component.
            Provider errorReporter = errorReporterProvider = dagger.internal.DoubleCheck.provider(
                    errorReporterImplProvider = com.stripe.android.payments.core.analytics.h.a(
                            (javax.inject.Provider) defaultAnalyticsRequestExecutorProvider, analyticsRequestFactory));
            // The repository is scoped, and getViewModel reads it through
            // getDefaultGooglePayRepositoryProvider, so every view model from this component
            // shares it.
            defaultGooglePayRepositoryProvider = dagger.internal.DoubleCheck.provider(
                    com.stripe.android.googlepaylauncher.b.a(contextProvider, configProvider, loggerProvider, errorReporter));
        }

        /**
         * Builds a new request factory on each call from the raw fields. It is a separate object
         * from the one cached in analyticsRequestFactoryProvider, so StripeApiRepository and the
         * error reporter do not share a request factory.
         */
        private PaymentAnalyticsRequestFactory paymentAnalyticsRequestFactory() {
            return new PaymentAnalyticsRequestFactory(context, publishableKeyProvider, productUsage);
        }

        /**
         * Each call yields a new repository with its own request factory and executor. Only the
         * coroutine context and logger come from the component's scoped providers.
         */
        private StripeApiRepository stripeApiRepository() {
            return new StripeApiRepository(context, publishableKeyProvider, coroutineContextProvider.get(), productUsage,
                    paymentAnalyticsRequestFactory(), defaultAnalyticsRequestExecutor(), loggerProvider.get());
        }

        /**
         * Every call returns a new subcomponent builder bound to this component. Several view
         * models can therefore share the scoped providers while each keeps its own args and
         * SavedStateHandle.
         */
        @Override
        public i.a a() {
            return new ViewModelSubcomponentBuilder(componentImpl);
        }

        /**
         * Reached only through Builder.build, which has already rejected any missing input.
         */
        private LauncherComponentImpl(com.stripe.android.core.injection.d coroutineContextModule,
                com.stripe.android.core.injection.a loggingModule, Context context,
                Boolean enableLogging, Function0<String> publishableKeyProvider,
                Function0<String> stripeAccountIdProvider, Set<String> productUsage,
                GooglePayPaymentMethodLauncher.Config config) {
            this.publishableKeyProvider = publishableKeyProvider;
            this.stripeAccountIdProvider = stripeAccountIdProvider;
            this.context = context;
            this.productUsage = productUsage;
            initialize(coroutineContextModule, loggingModule, context, enableLogging, publishableKeyProvider,
                    stripeAccountIdProvider, productUsage, config);
        }
    }

    /**
     * Binds one set of launcher args and a SavedStateHandle to the parent component. getViewModel
     * may be called again, and each call returns a separate view model.
     */
    private static final class ViewModelSubcomponentImpl implements i {
        private final ViewModelSubcomponentImpl viewModelSubcomponentImpl = this;
        private final LauncherComponentImpl launcherComponentImpl;
        private final GooglePayPaymentMethodLauncherContractV2.Args args;
        private final SavedStateHandle savedStateHandle;

        /**
         * The publishable key and account id are passed as Function0 objects, not strings, so
         * neither is evaluated here.
         */
        private ApiRequest.Options apiRequestOptions() {
            return new ApiRequest.Options(LauncherComponentImpl.getPublishableKeyProvider(launcherComponentImpl),
                    LauncherComponentImpl.getStripeAccountIdProvider(launcherComponentImpl));
        }

        /**
         * The raw providers from the parent return Object, hence the casts. The value from the
         * DefaultGooglePayRepository provider is passed where the constructor takes l. Arguments
         * must stay in the constructor's order.
         */
        @Override
        public GooglePayPaymentMethodLauncherViewModel getViewModel() {
            return new GooglePayPaymentMethodLauncherViewModel(
                    (PaymentsClient) LauncherComponentImpl.getPaymentsClientProvider(launcherComponentImpl).get(),
                    apiRequestOptions(), args, LauncherComponentImpl.getStripeApiRepository(launcherComponentImpl),
                    (GooglePayJsonFactory) LauncherComponentImpl.getGooglePayJsonFactoryProvider(launcherComponentImpl).get(),
                    (l) LauncherComponentImpl.getDefaultGooglePayRepositoryProvider(launcherComponentImpl).get(),
                    savedStateHandle);
        }

        private ViewModelSubcomponentImpl(LauncherComponentImpl launcherComponentImpl,
                GooglePayPaymentMethodLauncherContractV2.Args args, SavedStateHandle savedStateHandle) {
            this.launcherComponentImpl = launcherComponentImpl;
            this.args = args;
            this.savedStateHandle = savedStateHandle;
        }
    }

    /**
     * Collects args and a SavedStateHandle for one subcomponent. Each setter rejects null at once
     * with a NullPointerException, and build throws IllegalStateException if either value was
     * never set.
     */
    private static final class ViewModelSubcomponentBuilder implements i.a {
        private GooglePayPaymentMethodLauncherContractV2.Args args;
        private SavedStateHandle savedStateHandle;
        private final LauncherComponentImpl launcherComponentImpl;

        @Override
        public i build() {
            Preconditions.checkBuilderRequirement(args, GooglePayPaymentMethodLauncherContractV2.Args.class);
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelSubcomponentImpl(launcherComponentImpl, args, savedStateHandle);
        }

        @Override
        public ViewModelSubcomponentBuilder b(GooglePayPaymentMethodLauncherContractV2.Args args) {
            this.args = Preconditions.checkNotNull(args);
            return this;
        }

        @Override
        public ViewModelSubcomponentBuilder a(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        private ViewModelSubcomponentBuilder(LauncherComponentImpl launcherComponentImpl) {
            this.launcherComponentImpl = launcherComponentImpl;
        }
    }

    /**
     * Each setter rejects null immediately. build checks that all six values were supplied, then
     * creates fresh d and a module instances for every component it returns.
     */
    private static final class Builder implements h.a {
        private Context context;
        private Boolean enableLogging;
        private Function0<String> publishableKeyProvider;
        private Function0<String> stripeAccountIdProvider;
        private Set<String> productUsage;
        private GooglePayPaymentMethodLauncher.Config config;

        @Override
        public h build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(enableLogging, Boolean.class);
            Preconditions.checkBuilderRequirement(publishableKeyProvider, Function0.class);
            Preconditions.checkBuilderRequirement(stripeAccountIdProvider, Function0.class);
            Preconditions.checkBuilderRequirement(productUsage, Set.class);
            Preconditions.checkBuilderRequirement(config, GooglePayPaymentMethodLauncher.Config.class);
            return new LauncherComponentImpl(new com.stripe.android.core.injection.d(),
                    new com.stripe.android.core.injection.a(), context, enableLogging, publishableKeyProvider,
                    stripeAccountIdProvider, productUsage, config);
        }

        @Override
        public Builder a(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder c(boolean enableLogging) {
            // The boolean is autoboxed before checkNotNull, so this check never fails; the call
            // only fills the field that build later checks.
            this.enableLogging = Preconditions.checkNotNull(enableLogging);
            return this;
        }

        @Override
        public Builder f(GooglePayPaymentMethodLauncher.Config config) {
            this.config = Preconditions.checkNotNull(config);
            return this;
        }

        @Override
        public Builder b(Set<String> productUsage) {
            this.productUsage = Preconditions.checkNotNull(productUsage);
            return this;
        }

        @Override
        public Builder d(Function0<String> publishableKeyProvider) {
            this.publishableKeyProvider = Preconditions.checkNotNull(publishableKeyProvider);
            return this;
        }

        @Override
        public Builder e(Function0<String> stripeAccountIdProvider) {
            this.stripeAccountIdProvider = Preconditions.checkNotNull(stripeAccountIdProvider);
            return this;
        }
    }
}
