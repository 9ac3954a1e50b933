/*
 * Builds and holds the rider app's object graph by hand. Builder.build() requires the
 * application-context module, fills in the other four modules with defaults and returns the single
 * SingletonCImpl. That component keeps each app-wide object in a DoubleCheck provider, which
 * builds it on the first get() and returns the same object after; methods that call new hand out a
 * fresh object per call, built over those shared ones. The child components reach app-wide objects
 * through the SingletonCImpl and add few bindings of their own, such as the activity's
 * DialogManager. View models come from the key set in ActivityCImpl joined with the provider map
 * in ViewModelCImpl. The JWT, token-refresh and main Retrofit bindings depend on one another, so a
 * proxy and lazy handles cut that loop rather than construction order.
 */
package via.rider;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import via.rider.account.AccountCredentialsRepository;
import via.rider.account.AccountDataManagerFactory;
import via.rider.account.AccountModule;
import via.rider.account.data_manager.AccountDataManager;
import via.rider.application.usecases.ApplicationSetupUseCase;
import via.rider.application.usecases.EmojiSetup;
import via.rider.application.usecases.ErrorHandlerSetup;
import via.rider.application.usecases.LocaleChangeMonitor;
import via.rider.application.usecases.LoggingSetup;
import via.rider.application.usecases.LokaliseInitializer;
import via.rider.application.usecases.LokaliseResourcesProvider;
import via.rider.application.usecases.SmoochChatSetup;
import via.rider.application.usecases.WorkManagerSetup;
import via.rider.common.monitoring.SentryConfigurator;
import via.rider.common.sharedpreferences.EncryptedPreferencesFactory;
import via.rider.eventbus.EventPublisher;
import via.rider.features.city.CityManager;
import via.rider.features.city.usecase.UpdateCityUseCase;
import via.rider.features.common.accessibility.AccessibilityVisibilityHelper;
import via.rider.features.common.drawer.DrawerRouter;
import via.rider.features.common.drawer.di.DrawerRouterModule;
import via.rider.features.common.repository.CityRepository;
import via.rider.features.common.repository.FeatureTogglesRepository;
import via.rider.features.common.repository.RemoteCityRepository2;
import via.rider.features.common.repository.RiderConfigurationRepository;
import via.rider.features.common.use_case.IsAccessibilityEnabledUseCase;
import via.rider.features.common.usecase.GetCrossPlatformAppIdUseCase;
import via.rider.features.common.usecase.GetRiderConfigurationUseCase;
import via.rider.features.debug.settings.repository.DevSettingsRepository;
import via.rider.features.deeplinks.data_source.DeeplinkAllowedStore;
import via.rider.features.dialog.DialogManager;
import via.rider.features.flexity_reader.data.local.FlexityReaderConfigLocalDataSource;
import via.rider.features.flexity_reader.data.network.FlexityReaderApi;
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository;
import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import via.rider.common.ConnectivityGuard;
import via.rider.common.time.SystemTimeProvider;
import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.authentication.jwt.data.JwtParserImpl;
import via.rider.features.authentication.jwt.data.JwtRepositoryImpl;
import via.rider.features.authentication.jwt.data.local.SharedPreferencesTokenStorage;
import via.rider.features.authentication.jwt.data.network.JwtRefreshApi;
import via.rider.features.authentication.jwt.data.network.TokenRefreshInterceptor;
import via.rider.features.authentication.jwt.di.JwtRefreshApiProvider;
import via.rider.features.authentication.jwt.di.OkHttpClientProvider;
import via.rider.features.authentication.jwt.di.RetrofitProvider;
import via.rider.features.authentication.jwt.di.SharedPreferencesProvider;
import via.rider.features.authentication.jwt.domain.JwtEnabledGate;
import via.rider.features.authentication.jwt.domain.JwtRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.authentication.jwt.domain.RefreshWindowCalculator;
import via.rider.features.map.main.MainMapManager;
import via.rider.features.polygons.PolygonContainmentChecker;
import via.rider.features.splash.usecase.OpenLoginScreenUseCase;
import via.rider.features.splash.usecase.WaitForSplashToCompleteUseCase;
import via.rider.features.support.GetSupportEmailUseCase;
import via.rider.frontend.interceptors.LoggingInterceptor;
import via.rider.frontend.interceptors.SecurityHeadersInterceptor;
import via.rider.util.login.LoginUtil;
import via.rider.features.subservices.module.SubServiceModule;
import via.rider.features.subservices.repository.SubServiceCacheStore;
import via.rider.features.subservices.repository.SubServiceRepository;
import via.rider.features.flexity_reader.domain.ScheduleConfigRefreshUseCase;
import via.rider.features.force_update.di.ForceUpdateModule;
import via.rider.features.force_update.di.ForceUpdateRepositoryFactory;
import via.rider.features.force_update.mapper.ForceUpdateStateMapper;
import via.rider.features.force_update.repository.ForceUpdateLocalRepository;
import via.rider.features.force_update.use_case.ForceUpdateDialogObserver;
import via.rider.features.force_update.use_case.ForceUpdateDialogUseCase;
import via.rider.features.force_update.use_case.GetForceUpdateStateUseCase;
import via.rider.features.force_update.use_case.RecommendedForceUpdateViewedUseCase;
import via.rider.features.force_update.use_case.data_source.ForceUpdateDialogDataSource;
import via.rider.features.googleapi.GoogleApiClientHandler;
import via.rider.features.location.usecase.CurrentLocationResolver;
import via.rider.features.notifications.NotificationsRepository;
import via.rider.features.polygons.NearestPolygonFinder;
import via.rider.features.polygons.PolygonSelector;
import via.rider.features.splash.ui.GetStartedActivity;
import via.rider.features.splash.ui.GetStartedActivityMembersInjector;
import via.rider.features.splash.ui.GetStartedFragment;
import via.rider.features.splash.ui.SplashViewModelFactory;
import via.rider.features.splash.ui.legacy.LegacySplashFragment;
import via.rider.features.splash.usecase.GetAndCacheAccountUseCase;
import via.rider.features.splash.usecase.GetAndCacheFeatureTogglesUseCase;
import via.rider.features.splash.usecase.LaunchIntentTrackingUseCase;
import via.rider.features.splash.usecase.LoadSplashUseCase;
import via.rider.features.splash.usecase.SplashWorkScheduler;
import via.rider.features.splash.usecase.cache.CityCache;
import via.rider.features.splash.usecase.cache.FeatureTogglesCache;
import via.rider.features.splash.usecase.cache.RiderConfigCache;
import via.rider.features.splash.usecase.data.GetAccountForSplashUseCase;
import via.rider.features.splash.usecase.data.GetCityForSplashUseCase;
import via.rider.features.splash.usecase.data.GetFeatureTogglesForSplashUseCase;
import via.rider.features.splash.usecase.data.GetFlexityReaderConfigForSplashUseCase;
import via.rider.features.splash.usecase.data.GetPoiTypesForSplashUseCase;
import via.rider.features.splash.usecase.data.GetRiderConfigurationForSplashUseCase;
import via.rider.features.splash.usecase.workers.GetAccountWorker;
import via.rider.features.splash.usecase.workers.GetCityWorker;
import via.rider.features.splash.usecase.workers.GetFeatureTogglesWorker;
import via.rider.features.splash.usecase.workers.GetPoiTypesWorker;
import via.rider.features.splash.usecase.workers.GetPolygonsWorker;
import via.rider.features.splash.usecase.workers.GetRiderConfigurationWorker;
import via.rider.frontend.interceptors.HeadersInterceptor;
import via.rider.frontend.interceptors.mock.MockScenarioInterceptor;
import via.rider.managers.SettingsManager;
import via.rider.repository.AuthErrorRepository;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.repository.LocalRiderConfigurationRepository;
import via.rider.repository.LocalRiderConfigurationRepository_Factory;
import via.rider.repository.SunshineChatRepository;
import via.rider.repository.SunshineChatRepository_Factory;
import via.rider.repository.repository.RepositoriesContainer;
import via.rider.util.ClientUtil;
import via.rider.util.ViaLocationProvider2;
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider;

/**
 * The application's Dagger/Hilt component, written in the style Dagger generates (no annotation
 * processor runs in this build). The singleton component extends ApplicationEntryPointComponent,
 * so the application and every entry point reach their bindings here; each binding is provided
 * through the module factories and members-injectors in the tree. Below it sit the
 * activity-retained, activity, fragment, view, view-with-fragment, view-model and service
 * components, each reached through the builder entry points Hilt's component managers use.
 *
 * Encrypted preferences: AndroidKeyStore is missing under Robolectric, so MasterKey (and with it
 * EncryptedPreferencesFactory) fails there. Each encrypted store is therefore created through
 * encryptedPreferences(), which falls back to plain preferences of the same name, the fallback
 * BaseEncryptedRepository already uses. No substitute crypto is involved.
 */
public final class DaggerViaRiderProdApplication_HiltComponents_SingletonC {
  /**
   * Never instantiated: the outer class only groups the nested components, and a graph starts from
   * builder().
   */
  private DaggerViaRiderProdApplication_HiltComponents_SingletonC() {
  }

  /**
   * Every call returns a new Builder. Building twice gives two separate graphs, each with its own
   * set of DoubleCheck singletons, so the two share no instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules before build(). Setters can be called in any order, and a later call to
   * the same setter replaces the module set earlier.
   */
  public static final class Builder {
    /**
     * Required: build() refuses to run without it, because context(), application() and
     * riderApplication() all read from this module.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional, like the three module fields below; build() creates a default instance for any of
     * them that was not set.
     */
    private AppModule appModule;

    private NetworkModule2 networkModule2;

    private AccountModule accountModule;

    private ForceUpdateModule forceUpdateModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * is rejected here, at the setter, rather than at build() or at first use.
     */
    public Builder contextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule2(NetworkModule2 networkModule2) {
      this.networkModule2 = Preconditions.checkNotNull(networkModule2);
      return this;
    }

    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder forceUpdateModule(ForceUpdateModule forceUpdateModule) {
      this.forceUpdateModule = Preconditions.checkNotNull(forceUpdateModule);
      return this;
    }

    public ApplicationEntryPointComponent build() {
      // Throws IllegalStateException when contextModule(...) was never called. No other module is
      // checked, because each of the remaining four has a default below.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // A module passed to the builder replaces the default, so every binding that calls
      // appModule() works with the given instance; without one, a plain new AppModule() serves.
      // The same holds for the three checks that follow.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (networkModule2 == null) {
        this.networkModule2 = new NetworkModule2();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (forceUpdateModule == null) {
        this.forceUpdateModule = new ForceUpdateModule();
      }
      // Only the modules are fixed at this point. SingletonCImpl's providers wrap lambdas, so
      // apart from the plain module objects it creates in its field initializers, no binding is
      // built until something asks for it.
      return new SingletonCImpl(applicationContextModule, appModule, networkModule2, accountModule, forceUpdateModule);
    }
  }

  /**
   * Two kinds of members decide how often an object exists. A DoubleCheck provider field builds
   * its value on the first get() and returns that same object afterwards; a method that calls new
   * builds a fresh object on every call. To make a binding app-wide, move it into a DoubleCheck
   * field; to make it per use, construct it in a method.
   */
  private static final class SingletonCImpl extends ApplicationEntryPointComponent {
    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private final NetworkModule2 networkModule2;

    private final AccountModule accountModule;

    private final ForceUpdateModule forceUpdateModule;

    /**
     * Handed to every child builder so that child components reach the same scoped providers of
     * this instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The lambda matters: field initializers run before the constructor body assigns appModule, so
     * calling appModule() directly in an initializer would see null. Deferring the call to the
     * first get() means the modules are set by then.
     */
    private final Provider<Gson> gsonProvider = DoubleCheck.provider(() -> GsonFactory.provideGson(appModule()));

    /**
     * One ObjectMapper for the app: the main Retrofit (apiRetrofitProvider), the token-refresh
     * Retrofit (authRetrofitProvider) and the flexity config's local data source all receive this
     * instance.
     */
    private final Provider<ObjectMapper> objectMapperProvider = DoubleCheck.provider(() -> ObjectMapperFactory.provideObjectMapper(appModule()));

    /**
     * DoubleCheck stores a result only when the creation returns normally. If building the factory
     * throws, as under Robolectric, nothing is stored, so the next encrypted store tries again;
     * each store then falls back on its own inside encryptedPreferences(), where that exception is
     * caught.
     */
    private final Provider<EncryptedPreferencesFactory> encryptedPreferencesFactoryProvider = DoubleCheck.provider(() -> SharedPreferencesFactory2.provideSharedPreferences(appModule(), application()));

    /**
     * Backs the splash-time caches: the city, feature-toggle and rider-config caches below, the
     * polygon cache, the POI local cache and the auto-selector polygons all use this one store, so
     * a change to it touches all of them. The string is used only to name the plain fallback file.
     */
    private final Provider<SharedPreferences> splashSharedPreferencesProvider = DoubleCheck.provider(() -> encryptedPreferences("VIA_SPLASH_SHARED_PREFS_encrypted", () -> appModule().provideEncryptedSplashPreferences(encryptedPreferencesFactoryProvider.get())));

    /**
     * Read by FlexityReaderConfigLocalDataSource inside flexityReaderConfigRepositoryProvider. The
     * string names only the plain fallback file used when the encrypted store cannot be made.
     */
    private final Provider<SharedPreferences> flexityReaderPreferencesProvider = DoubleCheck.provider(() -> encryptedPreferences("via.rider.repository.RIDER_FLEXITY_READER_CONFIGURATION_PREFS", () -> SecondarySharedPreferencesFactory.provideSecondarySharedPreferences(appModule(), encryptedPreferencesFactoryProvider.get())));

    private final Provider<SharedPreferences> fcmTokenPreferencesProvider = DoubleCheck.provider(() -> encryptedPreferences("via.rider.repository.FCM_TOKEN_PREFS", () -> PrimarySharedPreferencesFactory.providePrimarySharedPreferences(appModule(), encryptedPreferencesFactoryProvider.get())));

    /**
     * The three splash caches share splashSharedPreferencesProvider and the one Gson, so their
     * entries sit in the same store; only the city cache also takes the context.
     */
    private final Provider<CityCache> cityCacheProvider = DoubleCheck.provider(() -> SplashCacheReaderFactory.provideSplashCacheReader(appModule(), splashSharedPreferencesProvider.get(), gsonProvider.get(), context()));

    private final Provider<FeatureTogglesCache> featureTogglesCacheProvider = DoubleCheck.provider(() -> SplashCacheRepositoryFactory.provideSplashCacheRepository(appModule(), splashSharedPreferencesProvider.get(), gsonProvider.get()));

    private final Provider<RiderConfigCache> riderConfigCacheProvider = DoubleCheck.provider(() -> appModule().provideSplashEntryCache(splashSharedPreferencesProvider.get(), gsonProvider.get()));

    /**
     * One CityManager for the app, built over the city cache. Every binding below that takes
     * cityManagerProvider.get() holds this same object, so a city set through one of them is on
     * the object all the others hold.
     */
    private final Provider<CityManager> cityManagerProvider = DoubleCheck.provider(() -> CityFactory.provideCity(appModule(), cityCacheProvider.get()));

    private final Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider = DoubleCheck.provider(() -> LocalFeatureToggleRepositoryFactory.provideLocalFeatureToggleRepository(appModule(), featureTogglesCacheProvider.get()));

    /**
     * Built from the context alone. This one instance feeds, among others, the splash rider-config
     * use case, the support e-mail use case, the analytics init, the payments use case, OTP and
     * sign-up repositories and the cancellation settings of trip details.
     */
    private final Provider<LocalRiderConfigurationRepository> localRiderConfigurationRepositoryProvider = DoubleCheck.provider(() -> LocalRiderConfigurationRepository_Factory.newInstance(context()));

    private final Provider<SettingsManager> settingsManagerProvider = DoubleCheck.provider(() -> ContextManagerFactory.provideManager(appModule(), context()));

    /**
     * One WorkManager handle, shared by every SplashWorkScheduler made in splashWorkScheduler(),
     * by getWorkManager() and by FcmTokenSync.
     */
    private final Provider<WorkManager> workManagerProvider = DoubleCheck.provider(() -> WorkManagerFactory.provideWorkManager(appModule(), context()));

    /**
     * One AuthErrorRepository, so NewErrorInterceptor on the API client,
     * HandleFailRefreshAuthTokenUseCase, SplashInitUseCase and the authErrorRepository() entry
     * point all hold the same object.
     */
    private final Provider<AuthErrorRepository> authErrorRepositoryProvider = DoubleCheck.provider(AuthErrorRepository::new);

    private final Provider<SunshineChatRepository> sunshineChatRepositoryProvider = DoubleCheck.provider(() -> SunshineChatRepository_Factory.newInstance(context()));

    /**
     * One ClientUtil for the app; nearly every backend repository below takes it together with the
     * account repository, a JWT checker and the CityManager.
     */
    private final Provider<ClientUtil> clientUtilProvider = DoubleCheck.provider(() -> appModule().provideClientUtil(context()));

    private final Provider<ViaLocationProvider2> locationProvider = DoubleCheck.provider(() -> appModule().provideLocationProvider());

    /**
     * The location-selection manager is app-wide, and userLocationSelectionProvider just below
     * wraps this same instance, so view models given either one work on one selection.
     */
    private final Provider<via.rider.viewmodel.mapactivity.LocationSelectionManager> locationSelectionManagerProvider = DoubleCheck.provider(() -> appModule().provideMapActivityRepository());

    private final Provider<UserLocationSelectionProvider> userLocationSelectionProvider = DoubleCheck.provider(() -> MapActivityViewModelFactory.provideMapActivityViewModel(appModule(), locationSelectionManagerProvider.get()));

    /**
     * One EventPublisher; SmoochChatSetup and ProposalsLoadingViewModel receive this instance.
     */
    private final Provider<EventPublisher> eventPublisherProvider = DoubleCheck.provider(() -> appModule().provideEventBus(context()));

    /**
     * Building the account manager first builds the CityManager (and with it the splash store and
     * city cache) and the ClientUtil, because both are constructor arguments; the first get() of
     * any binding that needs the account manager pays for that chain.
     */
    private final Provider<AccountDataManager> accountDataManagerProvider = DoubleCheck.provider(() -> AccountDataManagerFactory.provideAccountDataManager(accountModule(), context(), cityManagerProvider.get(), clientUtilProvider.get(), appModule().bindHeartBeatRepository(appModule().provideHeartBeatInfoRepository())));

    /**
     * DrawerRouterModule is a Kotlin object, reached through INSTANCE. The router it provides is
     * kept once here and returned both by getDrawerRouter() and by the activity's
     * getMapDrawerRouter().
     */
    private final Provider<DrawerRouter> drawerRouterProvider = DoubleCheck.provider(DrawerRouterModule.INSTANCE::provideDrawerRouter);

    /**
     * A new DebugProvidersModule is made for this call alone; the one handed to
     * ModuleInterceptorFactory in the API client is a separate instance of the module.
     */
    private final Provider<DevSettingsRepository> devSettingsRepositoryProvider = DoubleCheck.provider(() -> DebugSettingsRepositoryFactory.provideDebugSettingsRepository(new DebugProvidersModule()));

    /**
     * Kept once: getNotificationsRepository() and the browse-event report use case receive this
     * instance.
     */
    private final Provider<NotificationsRepository> notificationsRepositoryProvider = DoubleCheck.provider(() -> NotificationsFactory.provideNotifications(appModule(), context()));

    // The Retrofit stack's client (NetworkModule2): headers, the legacy credentials for riders
    // without a JWT, the JWT header and its refresh on 401, and the backend's error replies read
    // into the app's errors.
    private final Provider<OkHttpClient> apiOkHttpClientProvider = DoubleCheck.provider(() -> OkHttpClientFactory.provideOkHttpClient(networkModule2(), getHeadersInterceptor(),
        new via.rider.frontend.interceptors.WhoAmIPostInterceptor(() -> getJwtDomain().hasToken() ? null : getSettingsCredentialsRepository().getCredentialsOrNull()),
        new LoggingInterceptor(), getJwtAuthenticatorInterceptor(), getSecurityHeadersInterceptor(),
        new via.rider.frontend.interceptors.NewErrorInterceptor(new ConnectivityGuard(context()), settingsManagerProvider.get(), via.rider.repository.IsInLogoutFlowRepository.getInstance(context()), getJwtDomain(), authErrorRepositoryProvider.get()),
        new via.rider.frontend.interceptors.LegacySuccessInterceptor(), ModuleInterceptorFactory.provideInterceptor(new DebugProvidersModule()), getMockServerRequestInterceptor(), getJwtAuthenticator()));

    /**
     * The main Retrofit, over apiOkHttpClientProvider. Its first get() builds that client's
     * interceptor chain, whose JWT interceptor needs the JwtRepository, whose JwtEnabledGate reads
     * toggles through FlexityReaderConfigRepository, whose API would come from this same Retrofit:
     * the chain loops back to a binding still under construction. The proxy in
     * flexityReaderApiProvider cuts that loop, because handing it out builds no Retrofit.
     */
    private final Provider<Retrofit> apiRetrofitProvider = DoubleCheck.provider(() -> RetrofitFactory.provideRetrofit(networkModule2(), apiOkHttpClientProvider.get(), objectMapperProvider.get(), settingsManagerProvider.get()));

    // Created on its first call: the Retrofit client's JWT interceptor needs the JWT toggle, which
    // is read from the config this API loads over that same client.
    private final Provider<FlexityReaderApi> flexityReaderApiProvider = DoubleCheck.provider(() -> createdOnFirstCall(FlexityReaderApi.class, DoubleCheck.provider(() -> FlexityReaderApiFactory.provideFlexityReaderApi(networkModule2(), apiRetrofitProvider.get()))));

    /**
     * The one config repository. It receives the API proxy, so building it does not build
     * Retrofit; the first API call does. readFeatureToggleUseCase(), the sub-service repository,
     * proposal options, country and currency providers, the terms use case and the login gate all
     * read this instance.
     */
    private final Provider<FlexityReaderConfigRepository> flexityReaderConfigRepositoryProvider = DoubleCheck.provider(() -> new FlexityReaderConfigRepository(flexityReaderApiProvider.get(), new FlexityReaderConfigLocalDataSource(flexityReaderPreferencesProvider.get(), objectMapperProvider.get()), appModule().provideVersionName(context())));

    /**
     * The refresh period is 30L * 60L * 1000L = 1,800,000 ms, thirty minutes; the L suffixes make
     * the product a long. The use case gets a MainScope created for it alone and the one config
     * repository.
     */
    private final Provider<ScheduleConfigRefreshUseCase> scheduleConfigRefreshUseCaseProvider = DoubleCheck.provider(() -> new ScheduleConfigRefreshUseCase(flexityReaderConfigRepositoryProvider.get(), kotlinx.coroutines.CoroutineScopeKt.MainScope(), 30L * 60L * 1000L));

    /**
     * Kept once, so the force-update state use case and RecommendedForceUpdateViewedUseCase work
     * on the same repository.
     */
    private final Provider<ForceUpdateLocalRepository> forceUpdateLocalRepositoryProvider = DoubleCheck.provider(() -> ForceUpdateRepositoryFactory.provideForceUpdateRepository(forceUpdateModule(), riderApplication()));

    /**
     * One data source for the force-update dialog: the dialog use case, the viewed use case and
     * the activity's ForceUpdateDialogObserver all receive this instance.
     */
    private final Provider<ForceUpdateDialogDataSource> forceUpdateDialogDataSourceProvider = DoubleCheck.provider(ForceUpdateDialogDataSource::new);

    /**
     * Shared with ForceUpdateDialogObserver; no other binding in this component takes it.
     */
    private final Provider<DeeplinkAllowedStore> deeplinkAllowedStoreProvider = DoubleCheck.provider(DeeplinkAllowedStore::new);

    /**
     * One selector, given to IsRoutePermittedUseCase, to ResolveOriginDestinationLocationUseCase
     * in the map view model and to getPolygonsRepository().
     */
    private final Provider<PolygonSelector> polygonSelectorProvider = DoubleCheck.provider(() -> new PolygonSelector(false));

    /**
     * One finder, shared by the route check, origin resolution, timeslot updates on origin
     * selection and getNearestPolygonFinder().
     */
    private final Provider<NearestPolygonFinder> nearestPolygonFinderProvider = DoubleCheck.provider(NearestPolygonFinder::new);

    /**
     * One interceptor in both clients: the API client gets it through
     * getMockServerRequestInterceptor() and the token-refresh client through this provider
     * directly, so a scenario set on it applies to both.
     */
    private final Provider<MockScenarioInterceptor> mockScenarioInterceptorProvider = DoubleCheck.provider(MockScenarioInterceptor::new);

    /**
     * Built with the application and a MainScope of its own, and kept once for
     * getGoogleApiClientHandler().
     */
    private final Provider<GoogleApiClientHandler> googleApiClientHandlerProvider = DoubleCheck.provider(() -> new GoogleApiClientHandler(riderApplication(), kotlinx.coroutines.CoroutineScopeKt.MainScope()));

    /**
     * Kept once, built from the context and the settings manager, and returned by
     * getMonitoringCenter().
     */
    private final Provider<SentryConfigurator> sentryConfiguratorProvider = DoubleCheck.provider(() -> new SentryConfigurator(context(), settingsManagerProvider.get()));

    /**
     * Built on the first get() from workerFactoriesMap(), so the worker map is created once and
     * reused for every worker WorkManager asks this factory to create.
     */
    private final Provider<HiltWorkerFactory> hiltWorkerFactoryProvider = DoubleCheck.provider(() -> WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoriesMap()));

    /**
     * The JWT token store, wrapped by SharedPreferencesTokenStorage in jwtRepositoryProvider. When
     * the encrypted store cannot be made, tokens are kept in a plain private file of this name.
     */
    private final Provider<SharedPreferences> jwtPreferencesProvider = DoubleCheck.provider(() -> encryptedPreferences("via.rider.storage.CREDENTIALS", () -> SharedPreferencesProvider.provideSharedPreferences(encryptedPreferencesFactoryProvider.get())));

    /**
     * A second client, for token refresh, separate from the API client. It carries
     * TokenRefreshInterceptor, security headers, logging and the mock interceptor, but neither
     * JwtAuthInterceptor nor JwtAuthenticator, so a refresh request is not itself routed through
     * the refresh logic that sent it.
     */
    private final Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(() -> OkHttpClientProvider.provideOkHttpClient(new TokenRefreshInterceptor(new ConnectivityGuard(context())), getSecurityHeadersInterceptor(), new LoggingInterceptor(), mockScenarioInterceptorProvider.get()));

    /**
     * Uses the token-refresh client with the shared ObjectMapper and settings manager; the API
     * Retrofit is a different instance on a different client.
     */
    private final Provider<Retrofit> authRetrofitProvider = DoubleCheck.provider(() -> RetrofitProvider.provideRetrofit(okHttpClientProvider.get(), objectMapperProvider.get(), settingsManagerProvider.get()));

    /**
     * Reached only through the lazy handle in jwtRepositoryProvider, so the refresh client and its
     * Retrofit are built the first time the repository uses that handle, not when the repository
     * is made.
     */
    private final Provider<JwtRefreshApi> jwtRefreshApiProvider = DoubleCheck.provider(() -> JwtRefreshApiProvider.provideJwtRefreshApi(authRetrofitProvider.get()));

    /**
     * One JwtRepository for the app. DoubleCheck.lazy wraps the refresh API so it is built on
     * first use and then reused. The JwtEnabledGate gets a fresh ReadFeatureToggleUseCase over the
     * one config repository, and separate JwtParserImpl instances go to the window calculator and
     * to the repository.
     */
    private final Provider<JwtRepository> jwtRepositoryProvider = DoubleCheck.provider(() -> new JwtRepositoryImpl(new SharedPreferencesTokenStorage(jwtPreferencesProvider.get()), new RefreshWindowCalculator(new SystemTimeProvider(), new JwtParserImpl()), new JwtEnabledGate(readFeatureToggleUseCase()), DoubleCheck.lazy(jwtRefreshApiProvider), new JwtParserImpl()));

    /**
     * One map manager; getMapMainFeature(), getMainMapManager() and the activity's
     * getMainMapManager() all return it.
     */
    private final Provider<MainMapManager> mainMapManagerProvider = DoubleCheck.provider(MainMapManager::new);

    private final Provider<PolygonContainmentChecker> polygonContainmentCheckerProvider = DoubleCheck.provider(PolygonContainmentChecker::new);

    /**
     * Kept once; OpenLoginScreenUseCase receives it.
     */
    private final Provider<WaitForSplashToCompleteUseCase> waitForSplashToCompleteUseCaseProvider = DoubleCheck.provider(WaitForSplashToCompleteUseCase::new);

    /**
     * A plain module object created with the component, not lazily; it supplies the sub-service
     * repository below, the sub-service selection use cases and the mapper.
     */
    private final SubServiceModule subServiceModule = new SubServiceModule();

    /**
     * One repository, run on a CoroutineScope over Dispatchers.IO made for it. Its first get()
     * also builds the account manager and the config repository, since both are arguments.
     */
    private final Provider<SubServiceRepository> subServiceRepositoryProvider = DoubleCheck.provider(() -> subServiceModule.provideSubServiceRepository(new SubServiceCacheStore(context()), accountDataManagerProvider.get(), flexityReaderConfigRepositoryProvider.get(), subServiceModule.provideSubServiceMapper(), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO())));

    /**
     * The field initializers above run before these assignments. That order works only because
     * their lambdas call appModule() and the other accessors later, on first get(), when the
     * fields are set.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModule, AppModule appModule,
        NetworkModule2 networkModule2, AccountModule accountModule, ForceUpdateModule forceUpdateModule) {
      this.applicationContextModule = applicationContextModule;
      this.appModule = appModule;
      this.networkModule2 = networkModule2;
      this.accountModule = accountModule;
      this.forceUpdateModule = forceUpdateModule;
    }

    /**
     * The provider lambdas read the modules through these accessors, so each reads the final field
     * at call time.
     */
    private AppModule appModule() {
      return appModule;
    }

    NetworkModule2 networkModule2() {
      return networkModule2;
    }

    private AccountModule accountModule() {
      return accountModule;
    }

    private ForceUpdateModule forceUpdateModule() {
      return forceUpdateModule;
    }

    /**
     * Not cached here: each call goes through ApplicationContextModule's factory and returns the
     * context the module was built with.
     */
    Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * The Application held by the context module; riderApplication() is derived from it.
     */
    Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * The app's own application type, asked of AppModule for the Application on every call;
     * bindings that need a RiderApplication use this.
     */
    RiderApplication riderApplication() {
      return appModule().provideViaApplication(application());
    }

    /**
     * An instance of the interface that forwards each call to the provider's instance, so that
     * instance is built on the first call rather than when the dependent binding is.
     */
    @SuppressWarnings("unchecked")
    private static <T> T createdOnFirstCall(Class<T> type, Provider<T> provider) {
      // java.lang.reflect.Proxy only implements interfaces, so type must be an interface, as
      // FlexityReaderApi is. The caller passes a DoubleCheck, so provider.get() builds the
      // instance on the first call and later calls reuse it. equals, hashCode and toString are
      // routed here as well, so even printing the proxy builds the real instance.
      return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
        try {
          // Method.invoke accepts the null args array that Proxy passes for a method with no
          // parameters.
          return method.invoke(provider.get(), args);
        } catch (java.lang.reflect.InvocationTargetException e) {
          // Rethrows the real exception from the target rather than the reflective wrapper, so
          // callers see the same error type they would get from the API itself; a checked
          // exception that the interface does not declare reaches them as
          // UndeclaredThrowableException.
          throw e.getCause();
        }
      });
    }

    /**
     * Encrypted store with the plain-preferences fallback (see the class comment).
     */
    private SharedPreferences encryptedPreferences(String name, java.util.function.Supplier<SharedPreferences> create) {
      // The creating supplier runs inside the try, so a failure while building the encrypted
      // factory or its key also lands in the fallback, not only a failure in opening the file.
      try {
        return create.get();
      } catch (Exception e) {
        // Only Exception is caught; an Error propagates. Data written to this plain file is not
        // visible in the encrypted store of the same purpose, or the reverse. Each caller is a
        // DoubleCheck provider, so whichever store the first call returns is kept for the life of
        // the component.
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
      }
    }

    // ---- worker factories (androidx.hilt.work) ----

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoriesMap() {
      // HiltWorkerFactory looks factories up by the worker's fully qualified class name, so each
      // key must match its class exactly; renaming or moving a worker class without changing its
      // key leaves that worker with no factory in this map.
      Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> map = new HashMap<>();
      // A constructor taking context and parameters fits WorkerAssistedFactory's create method
      // directly. The map value is a provider that returns a new factory each time it is asked.
      map.put("via.rider.features.splash.usecase.workers.GetAccountWorker", () -> (WorkerAssistedFactory<GetAccountWorker>) GetAccountWorker::new);
      // Workers that need more than context and parameters get an explicit lambda; here each
      // GetCityWorker receives a fresh CurrentLocationResolver.
      map.put("via.rider.features.splash.usecase.workers.GetCityWorker", () -> (WorkerAssistedFactory<GetCityWorker>) (appContext, params) -> new GetCityWorker(appContext, params, currentLocationResolver()));
      map.put("via.rider.features.splash.usecase.workers.GetFeatureTogglesWorker", () -> (WorkerAssistedFactory<GetFeatureTogglesWorker>) GetFeatureTogglesWorker::new);
      map.put("via.rider.features.splash.usecase.workers.GetPoiTypesWorker", () -> (WorkerAssistedFactory<GetPoiTypesWorker>) GetPoiTypesWorker::new);
      // Each GetPolygonsWorker gets a new GetAndCachePolygonsUseCase over the remote and local
      // polygon repositories and the shared sub-service repository.
      map.put("via.rider.features.splash.usecase.workers.GetPolygonsWorker", () -> (WorkerAssistedFactory<GetPolygonsWorker>) (appContext, params) -> new GetPolygonsWorker(appContext, params, getAndCachePolygonsUseCase()));
      map.put("via.rider.features.splash.usecase.workers.GetRiderConfigurationWorker", () -> (WorkerAssistedFactory<GetRiderConfigurationWorker>) GetRiderConfigurationWorker::new);
      // Read-only: a put on the returned map throws UnsupportedOperationException.
      return Collections.unmodifiableMap(map);
    }

    // ---- unscoped bindings ----

    CurrentLocationResolver currentLocationResolver() {
      // New per call, but both arguments are the shared location provider and CityManager, so
      // resolvers differ only as objects.
      return new CurrentLocationResolver(locationProvider.get(), cityManagerProvider.get());
    }

    // RepositoriesContainer reads the account repository back from this component, so the
    // component owns the single instance.
    private final Provider<AccountCredentialsRepository> accountCredentialsRepositoryProvider = DoubleCheck.provider(() -> new AccountCredentialsRepository(context()));

    /**
     * Uses of the account repository in this component go through this method or the provider
     * above, so there is one instance; getAccountRepository() returns the same one.
     */
    AccountCredentialsRepository accountCredentialsRepository() {
      return accountCredentialsRepositoryProvider.get();
    }

    /**
     * A new scheduler per call, each over the one WorkManager.
     */
    SplashWorkScheduler splashWorkScheduler() {
      return new SplashWorkScheduler(workManagerProvider.get());
    }

    /**
     * New per call. This and the two repositories below take the same four arguments: the account
     * repository, a fresh JWT checker, the CityManager and the ClientUtil.
     */
    FeatureTogglesRepository featureTogglesRepository() {
      return new FeatureTogglesRepository(accountCredentialsRepository(), getJwtDomain(), cityManagerProvider.get(), clientUtilProvider.get());
    }

    RiderConfigurationRepository riderConfigurationRepository() {
      return new RiderConfigurationRepository(accountCredentialsRepository(), getJwtDomain(), cityManagerProvider.get(), clientUtilProvider.get());
    }

    /**
     * The CityRepository binding is the remote implementation; getCommonRepository(),
     * updateCityUseCase(), the splash city use case and sign-up reach it through this method.
     */
    CityRepository cityRepository() {
      return new RemoteCityRepository2(accountCredentialsRepository(), getJwtDomain(), cityManagerProvider.get(), clientUtilProvider.get());
    }

    /**
     * Cheap to build: every instance reads the single FlexityReaderConfigRepository, so any two of
     * them see the same config.
     */
    ReadFeatureToggleUseCase readFeatureToggleUseCase() {
      return new ReadFeatureToggleUseCase(flexityReaderConfigRepositoryProvider.get());
    }

    RecommendedForceUpdateViewedUseCase recommendedForceUpdateViewedUseCase() {
      // Built from the shared force-update repository and dialog data source;
      // ForceUpdateStateMapper receives one of these.
      return new RecommendedForceUpdateViewedUseCase(forceUpdateLocalRepositoryProvider.get(), forceUpdateDialogDataSourceProvider.get());
    }

    ForceUpdateDialogUseCase forceUpdateDialogUseCase() {
      // New per call, assembled from a state use case (force-update repository, version name,
      // toggle reader), the shared dialog data source and a state mapper over the context.
      return new ForceUpdateDialogUseCase(
          new GetForceUpdateStateUseCase(forceUpdateLocalRepositoryProvider.get(), appModule().provideVersionName(context()), readFeatureToggleUseCase()),
          forceUpdateDialogDataSourceProvider.get(),
          new ForceUpdateStateMapper(context(), recommendedForceUpdateViewedUseCase()));
    }

    ForceUpdateDialogObserver forceUpdateDialogObserver() {
      // Returned to activities through ActivityCImpl.getForceUpdateDialogObserver(); it shares the
      // dialog data source with the use case above and holds the deeplink store.
      return new ForceUpdateDialogObserver(forceUpdateDialogDataSourceProvider.get(), deeplinkAllowedStoreProvider.get());
    }

    GetFeatureTogglesForSplashUseCase getFeatureTogglesForSplashUseCase() {
      // Local toggle cache, remote toggle repository and a scheduler: the same three kinds of
      // input the rider-configuration splash use case takes below.
      return new GetFeatureTogglesForSplashUseCase(localFeatureToggleRepositoryProvider.get(), featureTogglesRepository(), splashWorkScheduler());
    }

    GetRiderConfigurationForSplashUseCase getRiderConfigurationForSplashUseCase() {
      // getRiderConfigurationUseCase() builds a new use case over a new remote repository on each
      // call.
      return new GetRiderConfigurationForSplashUseCase(localRiderConfigurationRepositoryProvider.get(), getRiderConfigurationUseCase(), splashWorkScheduler());
    }

    LoadSplashUseCase loadSplashUseCase() {
      // New per call, so each call builds a full set of splash data use cases; the objects they
      // wrap (caches, CityManager, account manager, config repository, WorkManager) are the shared
      // ones.
      return new LoadSplashUseCase(
          new GetFlexityReaderConfigForSplashUseCase(flexityReaderConfigRepositoryProvider.get(), forceUpdateDialogUseCase(), scheduleConfigRefreshUseCaseProvider.get()),
          getFeatureTogglesForSplashUseCase(),
          getRiderConfigurationForSplashUseCase(),
          new GetCityForSplashUseCase(cityManagerProvider.get(), cityRepository(), splashWorkScheduler()),
          new GetAccountForSplashUseCase(accountDataManagerProvider.get(), splashWorkScheduler()),
          new GetPoiTypesForSplashUseCase(getPoiTypesUseCase(), splashWorkScheduler()),
          currentLocationResolver());
    }

    via.rider.features.splash.usecase.GetAndCachePolygonsUseCase getAndCachePolygonsUseCase() {
      // Used by GetPolygonsWorker; the sub-service repository is the app-wide one.
      return new via.rider.features.splash.usecase.GetAndCachePolygonsUseCase(getRemotePolygonsRepository(), getLocalPolygonsRepository(), getSubServiceRepository());
    }

    SplashViewModelFactory splashViewModelFactory() {
      // Built per call for GetStartedActivity; it carries the splash loader, a new authentication
      // checker and the legacy-token exchange use case.
      return new SplashViewModelFactory(loadSplashUseCase(), getAuthenticationDomain(), exchangeLegacyTokenIfNeededUseCase());
    }

    OkHttpClient okHttpClient() {
      // Returns the token-refresh client from okHttpClientProvider, not the API client; the API
      // client is built inside apiOkHttpClientProvider and is not exposed directly.
      return okHttpClientProvider.get();
    }

    OpenLoginScreenUseCase openLoginScreenUseCase() {
      // Each call builds a new analytics facade and a new LoginUtil; the toggles, rider
      // configuration and splash waiter are the shared instances.
      return new OpenLoginScreenUseCase(localFeatureToggleRepositoryProvider.get(), new GetSupportEmailUseCase(localRiderConfigurationRepositoryProvider.get()), waitForSplashToCompleteUseCaseProvider.get(), analyticsFacade(), new LoginUtil());
    }

    @Override
    public JwtSessionChecker getJwtDomain() {
      return new JwtSessionChecker(jwtRepositoryProvider.get());
    }

    @Override
    public UserAuthenticationChecker getAuthenticationDomain() {
      return new UserAuthenticationChecker(getJwtDomain(), accountCredentialsRepository());
    }

    @Override
    public SecurityHeadersInterceptor getSecurityHeadersInterceptor() {
      return new SecurityHeadersInterceptor(context());
    }

    @Override
    public SubServiceRepository getSubServiceRepository() {
      return subServiceRepositoryProvider.get();
    }

    @Override
    public MainMapManager getMapMainFeature() {
      return mainMapManagerProvider.get();
    }

    @Override
    public PolygonContainmentChecker getPolygonsFeature() {
      return polygonContainmentCheckerProvider.get();
    }

    LaunchIntentTrackingUseCase launchIntentTrackingUseCase() {
      // New per call, with its own analytics facade and authentication checker.
      return new LaunchIntentTrackingUseCase(analyticsFacade(), getAuthenticationDomain());
    }

    // ---- ApplicationInjector ----

    // A new rider's credentials (CredentialsRepository) refresh the rider configuration for as
    // long as the app runs.
    private final Provider<via.rider.features.auth.UserSessionManager> userSessionManagerProvider = DoubleCheck.provider(() -> new via.rider.features.auth.UserSessionManager(
        new via.rider.features.auth.usecase.ListenToUserChangedAndRefreshRiderConfigurationUseCase(getSettingsCredentialsRepository(), getRiderConfigurationUseCase(), kotlinx.coroutines.CoroutineScopeKt.MainScope())));

    /**
     * The get() forces UserSessionManager, and with it the listener use case and its MainScope, to
     * be built as soon as the application is injected rather than on first request.
     */
    @Override
    public void injectApplication(ViaRiderProdApplication viaRiderApplication) {
      userSessionManagerProvider.get();
    }

    /**
     * An empty set binds no override, so Hilt uses its default fragment-context behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * A new builder on every call, over this singleton.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each service gets its own ServiceCImpl, all delegating to this singleton.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    // ---- RiderComponentEntryPoint ----

    @Override
    public ApplicationSetupUseCase getApplicationSetupUseCase() {
      // New per call, wrapping a Lokalise resources provider built around the application and a
      // new initializer.
      return new ApplicationSetupUseCase(new LokaliseResourcesProvider(riderApplication(), new LokaliseInitializer()));
    }

    @Override
    public EmojiSetup getEmojiSetup() {
      return new EmojiSetup(riderApplication());
    }

    /**
     * Same instance as paymentRepositoryProvider, shared with the payment clients, the
     * confirmation use case and the add-payment view model.
     */
    @Override
    public via.rider.features.payments.repository.PaymentRepository getPaymentRepository() {
      return paymentRepository();
    }

    @Override
    public LocalRiderConfigurationRepository getLocalRiderConfigurationRepository() {
      return localRiderConfigurationRepositoryProvider.get();
    }

    /**
     * Returns a new LoggingSetup over the application on every call.
     */
    @Override
    public LoggingSetup getSessionUseCase() {
      return new LoggingSetup(riderApplication());
    }

    @Override
    public LocalFeatureToggleRepository getLocalFeatureToggleRepository() {
      return localFeatureToggleRepositoryProvider.get();
    }

    /**
     * Same instance as getMapActivityViewModelState().
     */
    @Override
    public UserLocationSelectionProvider getUserLocationSelectionProvider() {
      return userLocationSelectionProvider.get();
    }

    /**
     * New per call, but the chat repository and the event publisher are the shared ones.
     */
    @Override
    public SmoochChatSetup getSupportUseCase() {
      return new SmoochChatSetup(riderApplication(), sunshineChatRepositoryProvider.get(), eventPublisherProvider.get());
    }

    /**
     * The same MockScenarioInterceptor the token-refresh client uses.
     */
    @Override
    public MockScenarioInterceptor getMockServerRequestInterceptor() {
      return mockScenarioInterceptorProvider.get();
    }

    /**
     * Returns a new LocaleChangeMonitor for the application on every call.
     */
    @Override
    public LocaleChangeMonitor getAddStopUseCase() {
      return new LocaleChangeMonitor(riderApplication());
    }

    @Override
    public SettingsManager getSettingsManager() {
      return settingsManagerProvider.get();
    }

    @Override
    public AuthErrorRepository authErrorRepository() {
      return authErrorRepositoryProvider.get();
    }

    /**
     * getAccountDataManager, getSettingsAccountDataManager, getDataManager and accountDataManager
     * all return this one instance.
     */
    @Override
    public AccountDataManager getAccountDataManager() {
      return accountDataManagerProvider.get();
    }

    @Override
    public ErrorHandlerSetup getErrorHandlerSetup() {
      return new ErrorHandlerSetup(riderApplication());
    }

    /**
     * Kept once, so monitoring is configured on one object.
     */
    @Override
    public SentryConfigurator getMonitoringCenter() {
      return sentryConfiguratorProvider.get();
    }

    /**
     * The shared PolygonSelector, under this entry point's name.
     */
    @Override
    public PolygonSelector getPolygonsRepository() {
      return polygonSelectorProvider.get();
    }

    /**
     * New per call; the API client took one when it was first built.
     */
    @Override
    public HeadersInterceptor getHeadersInterceptor() {
      return new HeadersInterceptor(context());
    }

    @Override
    public SunshineChatRepository getSunshineChatRepository() {
      return sunshineChatRepositoryProvider.get();
    }

    @Override
    public NearestPolygonFinder getNearestPolygonFinder() {
      return nearestPolygonFinderProvider.get();
    }

    /**
     * New per call, but every WorkManagerSetup wraps the same HiltWorkerFactory, so workers are
     * resolved through one map.
     */
    @Override
    public WorkManagerSetup getWorkManagerSetup() {
      return new WorkManagerSetup(hiltWorkerFactoryProvider.get());
    }

    @Override
    public GoogleApiClientHandler getGoogleApiClientHandler() {
      return googleApiClientHandlerProvider.get();
    }

    // ---- splash, city, common entry points ----

    @Override
    public LoadSplashUseCase getLoadSplashUseCase() {
      // A new LoadSplashUseCase per call, built by loadSplashUseCase().
      return loadSplashUseCase();
    }

    @Override
    public CityCache getCityCache() {
      return cityCacheProvider.get();
    }

    @Override
    public FeatureTogglesCache getFeatureTogglesCache() {
      return featureTogglesCacheProvider.get();
    }

    @Override
    public RiderConfigCache getRiderConfigCache() {
      return riderConfigCacheProvider.get();
    }

    /**
     * New per call over the shared account manager.
     */
    @Override
    public GetAndCacheAccountUseCase getAccountUseCase() {
      return new GetAndCacheAccountUseCase(accountDataManagerProvider.get());
    }

    /**
     * A new RemoteCityRepository2 per call.
     */
    @Override
    public CityRepository getCommonRepository() {
      return cityRepository();
    }

    /**
     * This getter and the next two return the one CityManager.
     */
    @Override
    public CityManager getCityRepository() {
      return cityManagerProvider.get();
    }

    @Override
    public CityManager getCityStore() {
      return cityManagerProvider.get();
    }

    @Override
    public CityManager getCityFeature() {
      return cityManagerProvider.get();
    }

    /**
     * Pairs the shared local toggle store with a new remote toggle repository.
     */
    @Override
    public GetAndCacheFeatureTogglesUseCase getFeatureTogglesUseCase() {
      return new GetAndCacheFeatureTogglesUseCase(localFeatureToggleRepositoryProvider.get(), featureTogglesRepository());
    }

    /**
     * New per call; its remote repository is new too, while the local rider configuration is
     * shared.
     */
    @Override
    public GetRiderConfigurationUseCase getRiderConfigurationUseCase() {
      return new GetRiderConfigurationUseCase(riderConfigurationRepository(), localRiderConfigurationRepositoryProvider.get());
    }

    /**
     * New per call, from the context.
     */
    @Override
    public GetCrossPlatformAppIdUseCase getCrossPlatformAppIdUseCase() {
      return new GetCrossPlatformAppIdUseCase(context());
    }

    /**
     * Built from the remote city repository, the CityManager and the splash rider-config and
     * toggle use cases; the booking flow and the sub-service deeplink handler each get one.
     */
    @Override
    public UpdateCityUseCase updateCityUseCase() {
      return new UpdateCityUseCase(cityRepository(), cityManagerProvider.get(), getRiderConfigurationForSplashUseCase(), getFeatureTogglesForSplashUseCase());
    }

    /**
     * Same as currentLocationResolver(): a new resolver over the shared location provider and
     * CityManager.
     */
    @Override
    public CurrentLocationResolver create() {
      return currentLocationResolver();
    }

    /**
     * The router kept in drawerRouterProvider.
     */
    @Override
    public DrawerRouter getDrawerRouter() {
      return drawerRouterProvider.get();
    }

    @Override
    public IsAccessibilityEnabledUseCase getIsAccessibilityEnabledUseCase() {
      return new IsAccessibilityEnabledUseCase(context());
    }

    @Override
    public AccessibilityVisibilityHelper getAccessibilityVisibilityHelper() {
      return new AccessibilityVisibilityHelper(context());
    }

    @Override
    public NotificationsRepository getNotificationsRepository() {
      return notificationsRepositoryProvider.get();
    }

    /**
     * One debug settings repository, shared with the reCAPTCHA key provider, sub-service
     * selection, the authentication repository and the splash intent handler.
     */
    @Override
    public DevSettingsRepository getDebugSettingsRepository() {
      return devSettingsRepositoryProvider.get();
    }

    @Override
    public WorkManager getWorkManager() {
      return workManagerProvider.get();
    }

    @Override
    public AccountDataManager getSettingsAccountDataManager() {
      return accountDataManagerProvider.get();
    }

    // ---- analytics ----

    private final via.rider.features.user_engagement.analytics.di.AnalyticsModule analyticsModule = new via.rider.features.user_engagement.analytics.di.AnalyticsModule();

    /**
     * New per call from AnalyticsModule, given the application and the shared account manager.
     */
    via.sdk.consentmanager.ConsentManager consentManager() {
      return analyticsModule.provideConsentManager(riderApplication(), accountDataManagerProvider.get());
    }

    @Override
    public via.sdk.consentmanager.ConsentManager getConsentManager() {
      return consentManager();
    }

    /**
     * New per call; it takes the single JWT repository and the account repository.
     */
    @Override
    public via.rider.features.authentication.domain.RiderIdResolver getRiderIdResolver() {
      return new via.rider.features.authentication.domain.RiderIdResolver(jwtRepositoryProvider.get(), accountCredentialsRepository());
    }

    /**
     * The Android implementation over the context, new per call.
     */
    via.rider.features.tenant.TenantIdProvider tenantIdProvider() {
      return new via.rider.features.tenant.AndroidTenantIdProvider(context());
    }

    /**
     * New per call; the identifier provider and the user-attributes use case below each build
     * their own tenant provider and rider-id resolver.
     */
    via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider analyticsUserIdentifierProvider() {
      return new via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider(tenantIdProvider(), getRiderIdResolver(), getCrossPlatformAppIdUseCase());
    }

    /**
     * Each call builds new parts, including a new MainScope, over the shared account manager and
     * CityManager.
     */
    via.rider.analytics.usecase.ApplyAnalyticsUserAttributesUseCase applyAnalyticsUserAttributesUseCase() {
      return new via.rider.analytics.usecase.ApplyAnalyticsUserAttributesUseCase(context(), accountDataManagerProvider.get(), getRiderIdResolver(), cityManagerProvider.get(), tenantIdProvider(), new via.rider.analytics.usecase.IsAppsflyerEnabledUseCase(), analyticsUserIdentifierProvider(), getJwtDomain(), via.rider.analytics.usecase.AnalyticsPropertiesProviderFactory.INSTANCE.createPropertiesProvider(), getCrossPlatformAppIdUseCase(), kotlinx.coroutines.CoroutineScopeKt.MainScope());
    }

    via.rider.analytics.usecase.InitAnalyticsManagerUseCase initAnalyticsManagerUseCase() {
      // The Appsflyer analytics gate combines the plain Appsflyer check with the rider's
      // consent-status repository.
      via.rider.analytics.usecase.IsAppsflyerAnalyticsEnabledUseCase isAppsflyerAnalyticsEnabledUseCase = new via.rider.analytics.usecase.IsAppsflyerAnalyticsEnabledUseCase(new via.rider.analytics.usecase.IsAppsflyerEnabledUseCase(), getRiderConsentStatusRepository());
      // Builds one creator per analytics provider (Mixpanel, Braze, Appsflyer, Sentry) around the
      // context, plus two more MainScopes; every call of this method makes a new set.
      return new via.rider.analytics.usecase.InitAnalyticsManagerUseCase(context(), consentManager(), accountDataManagerProvider.get(), localRiderConfigurationRepositoryProvider.get(), analyticsUserIdentifierProvider(), applyAnalyticsUserAttributesUseCase(), new via.rider.analytics.usecase.MixpanelProviderCreator(context()), new via.rider.analytics.usecase.BrazeProviderCreator(context()), new via.rider.analytics.usecase.AppsflyerProviderCreator(context(), isAppsflyerAnalyticsEnabledUseCase, kotlinx.coroutines.CoroutineScopeKt.MainScope()), new via.rider.analytics.usecase.SentryProviderCreator(context()), kotlinx.coroutines.CoroutineScopeKt.MainScope());
    }

    // Unscoped like AnalyticsModule.provideAnalyticsTracker: each request builds a new facade.
    via.analytics.tracker.base.AnalyticsFacade analyticsFacade() {
      // It calls initAnalyticsManagerUseCase() each time, so every facade is built over its own
      // init use case, consent manager and identifier provider.
      return analyticsModule.provideAnalyticsTracker(initAnalyticsManagerUseCase());
    }

    /**
     * Built once, on the first getAnalyticsTracker(), from createAnalyticsManager() of a fresh
     * init use case; no other binding in this component calls createAnalyticsManager.
     */
    private final Provider<via.rider.analytics.AnalyticsTracker> analyticsTrackerProvider = DoubleCheck.provider(() -> new via.rider.analytics.AnalyticsTracker(initAnalyticsManagerUseCase().createAnalyticsManager()));

    // Both entry points that declare getAnalyticsTracker() get the app's one tracker, which is an
    // AnalyticsFacade.
    @Override
    public via.rider.analytics.AnalyticsTracker getAnalyticsTracker() {
      return analyticsTrackerProvider.get();
    }

    // ---- heartbeat ----

    private final Provider<via.rider.features.heartbeat.HeartBeatInfoRepository> heartBeatInfoRepositoryProvider = DoubleCheck.provider(() -> HeartbeatStateFactory.provideHeartbeatState(appModule(), new via.rider.features.heartbeat.HeartBeatInfoRepositoryImpl()));

    /**
     * Kept once. Its first get() builds the account manager, the heartbeat info repository, a
     * background manager with a new analytics facade, the location provider, a mapper and the
     * heartbeat API on the main Retrofit, and so the whole API client stack.
     */
    private final Provider<via.rider.features.heartbeat.HeartBeatPoller> heartBeatPollerProvider = DoubleCheck.provider(() -> HeartbeatServiceFactory.provideHeartbeatService(appModule(), accountDataManagerProvider.get(), heartBeatInfoRepositoryProvider.get(), BackgroundManagerFactory.provideBackgroundManager(appModule(), analyticsFacade()), locationProvider.get(), new via.rider.features.heartbeat.mapper.HeartbeatMapper(), HeartBeatApiFactory.provideHeartBeatApi(networkModule2(), apiRetrofitProvider.get())));

    /**
     * Same instance as getHeartBeatPoller().
     */
    @Override
    public via.rider.features.heartbeat.HeartBeatPoller getHeartBeatFeature() {
      return heartBeatPollerProvider.get();
    }

    // ---- RiderRepositoryEntryPoint ----

    private final Provider<via.rider.repository.NotesRepository> notesRepositoryProvider = DoubleCheck.provider(() -> appModule().provideNotesRepository());

    /**
     * This repository and the ones up to the analytics dispatcher are built by AppModule or their
     * own constructors on first use and kept.
     */
    private final Provider<via.rider.repository.AddressHistoryRepository> addressHistoryRepositoryProvider = DoubleCheck.provider(() -> appModule().provideAddressHistoryRepository(context()));

    private final Provider<via.rider.repository.ShareConfigurationRepository> shareConfigurationRepositoryProvider = DoubleCheck.provider(() -> appModule().provideShareConfigurationRepository(context()));

    private final Provider<via.rider.repository.RideProposalRepository> rideProposalRepositoryProvider = DoubleCheck.provider(() -> appModule().provideRideProposalRepository(context()));

    private final Provider<via.rider.repository.RideRepository> rideRepositoryProvider = DoubleCheck.provider(() -> appModule().provideRideRepository(context()));

    private final Provider<via.rider.controllers.RiderController> riderControllerProvider = DoubleCheck.provider(via.rider.controllers.RiderController::new);

    private final Provider<via.rider.analytics.AnalyticsDispatcher> analyticsDispatcherProvider = DoubleCheck.provider(via.rider.analytics.AnalyticsDispatcher::new);

    /**
     * The account repository binding resolves to the one AccountCredentialsRepository.
     */
    @Override
    public via.rider.account.AccountRepository getAccountRepository() {
      return accountCredentialsRepository();
    }

    @Override
    public via.rider.repository.NotesRepository getNotesRepository() {
      return notesRepositoryProvider.get();
    }

    /**
     * Asks AppModule on every call, passing the shared heartbeat info repository.
     */
    @Override
    public via.rider.features.heartbeat.HeartBeatFastRequester getHeartBeatRepository() {
      return appModule().provideHeartBeatResponseHandler(heartBeatInfoRepositoryProvider.get());
    }

    @Override
    public via.rider.features.heartbeat.HeartBeatInfoRepository getHeartBeatStatus() {
      return heartBeatInfoRepositoryProvider.get();
    }

    @Override
    public via.rider.features.heartbeat.HeartBeatPoller getHeartBeatPoller() {
      return heartBeatPollerProvider.get();
    }

    @Override
    public via.rider.controllers.RiderController getControllers() {
      return riderControllerProvider.get();
    }

    @Override
    public via.rider.repository.AddressHistoryRepository getAddressHistoryRepository() {
      return addressHistoryRepositoryProvider.get();
    }

    @Override
    public via.rider.viewmodel.mapactivity.LocationSelectionManager getMapActivityViewModel() {
      return locationSelectionManagerProvider.get();
    }

    // The manual zone selection (MSP) list: the whitelist of the manual-selection polygon holding the origin.
    via.rider.features.msp.usecase.LoadManualSelectionPolygonListStateUseCase loadManualSelectionPolygonListStateUseCase() {
      // New per call, built by a module factory from the application, a manual-selection address
      // listener, a manual-selection repository and a new NetworkDependencies.
      return ManualSelectionPolygonListStateUseCaseFactory.provideManualSelectionPolygonListStateUseCase(appModule(), riderApplication(),
          new via.rider.features.home_search_screen.usecase.ObserveManualSelectionAddressNeededUseCase(getUserLocationSelectionProvider(), via.rider.features.service_area.usecase.GetPolygonByLocationUseCase.Companion.invoke(null)),
          ManualSelectionRepositoryFactory.provideManualSelectionRepository(appModule(), application()), legacyNetworkingDI());
    }

    @Override
    public UserLocationSelectionProvider getMapActivityViewModelState() {
      return userLocationSelectionProvider.get();
    }

    @Override
    public via.rider.repository.ShareConfigurationRepository getShareConfigurationRepository() {
      return shareConfigurationRepositoryProvider.get();
    }

    @Override
    public via.rider.repository.RideProposalRepository getRideProposalRepository() {
      return rideProposalRepositoryProvider.get();
    }

    @Override
    public via.rider.repository.RideRepository getRideRepository() {
      return rideRepositoryProvider.get();
    }

    @Override
    public via.rider.analytics.AnalyticsDispatcher getAnalyticsDispatcher() {
      return analyticsDispatcherProvider.get();
    }

    @Override
    public MainMapManager getMainMapManager() {
      return getMapMainFeature();
    }

    // ---- polygons, POI types, JWT exchange, splash ----

    @Override
    public via.rider.features.service_area.repo.polygons.RemotePolygonsRepository getRemotePolygonsRepository() {
      // New per call, with the usual four backend arguments.
      return new via.rider.features.service_area.repo.polygons.RemotePolygonsRepository(accountCredentialsRepository(), getJwtDomain(), cityManagerProvider.get(), clientUtilProvider.get());
    }

    // One polygon cache per process, kept by ServiceAreaModuleProvider as ServiceAreaModule does;
    // stored with the other splash-time caches.
    via.rider.features.service_area.repo.polygons.PolygonsCacheDataSource polygonsCacheDataSource() {
      // Hands over a supplier, not an instance, so the splash store, Gson, the sub-service
      // repository and the account manager are touched only when ServiceAreaModuleProvider calls
      // it.
      return via.rider.features.service_area.module.ServiceAreaModuleProvider.createModuleProvider().polygonsCacheDataSource(() -> new via.rider.features.service_area.repo.polygons.PolygonsCacheDataSource(splashSharedPreferencesProvider.get(), gsonProvider.get(), getSubServiceRepository(), accountDataManagerProvider.get()));
    }

    /**
     * New per call, each over whatever cache data source polygonsCacheDataSource() returns.
     */
    via.rider.features.service_area.repo.polygons.LocalPolygonsRepository getLocalPolygonsRepository() {
      return new via.rider.features.service_area.repo.polygons.LocalPolygonsRepository(polygonsCacheDataSource());
    }

    /**
     * A plain module object, created with the component.
     */
    private final via.rider.features.poi.di.PoiDiModule poiDiModule = new via.rider.features.poi.di.PoiDiModule();

    /**
     * New per call: a new POI types repository and mapper, the place types from
     * getPlaceTypeRepository(), and the shared toggles, CityManager and sub-service repository.
     */
    @Override
    public via.rider.features.poi.GetPoiTypesUseCase getPoiTypesUseCase() {
      return poiDiModule.providePoiTypesUseCase(localFeatureToggleRepositoryProvider.get(), new via.rider.features.poi.repository.PoiTypesRepository(poiDiModule.providePoiMapper()), getPlaceTypeRepository(), cityManagerProvider.get(), getSubServiceRepository());
    }

    /**
     * New per call, each with a new local cache over the splash store and Gson.
     */
    @Override
    public via.rider.features.poi.repository.PlaceTypeRepository getPlaceTypeRepository() {
      return poiDiModule.providePoiTypesLocalRepository(poiDiModule.providePoiLocalCache(splashSharedPreferencesProvider.get(), gsonProvider.get()));
    }

    // PoiDependencies: the POI service's repository (one for the process, so its cache of POIs by
    // location is shared), the place types, and the location-categories toggle.
    private final Provider<via.rider.features.poi.repository.PoiRepository> poiRepositoryProvider = DoubleCheck.provider(() -> new via.rider.features.poi.repository.PoiRepository(getSubServiceSelectionUseCase()));

    /**
     * The one PoiRepository kept in poiRepositoryProvider.
     */
    @Override
    public via.rider.features.poi.repository.PoiRepository getPoiRepository() {
      return poiRepositoryProvider.get();
    }

    /**
     * Same as getPlaceTypeRepository(): a new repository per call.
     */
    @Override
    public via.rider.features.poi.repository.PlaceTypeRepository getPoiTypesLocalRepository() {
      return getPlaceTypeRepository();
    }

    /**
     * New per call, reading its toggle through a new ReadFeatureToggleUseCase.
     */
    @Override
    public via.rider.features.home_search_screen.usecase.IsLocationCategoriesEnabledUseCase getSearchUseCase() {
      return new via.rider.features.home_search_screen.usecase.IsLocationCategoriesEnabledUseCase(readFeatureToggleUseCase());
    }

    /**
     * One state holder, over an auto-selector repository on the splash store.
     */
    private final Provider<via.rider.features.service_area.repo.polygons.PolygonsStateHolder> polygonsStateHolderProvider = DoubleCheck.provider(() -> new via.rider.features.service_area.repo.polygons.PolygonsStateHolder(new via.rider.features.service_area.repo.AutoSelectorPolygonsRepository(splashSharedPreferencesProvider.get(), gsonProvider.get())));

    @Override
    public via.rider.features.service_area.repo.polygons.PolygonsStateHolder getPolygonsStateHolder() {
      return polygonsStateHolderProvider.get();
    }

    /**
     * New per call; the legacy network layer's dependencies are the account repository, the
     * ClientUtil and the CityManager.
     */
    @Override
    public via.rider.frontend.network.NetworkDependencies legacyNetworkingDI() {
      return new via.rider.frontend.network.NetworkDependencies(accountCredentialsRepository(), clientUtilProvider.get(), cityManagerProvider.get());
    }

    /**
     * New per call; it takes the account manager in addition to the usual four backend arguments.
     */
    @Override
    public via.rider.features.delete_account.repository.DeleteAccountRepository getRepository() {
      return new via.rider.features.delete_account.repository.DeleteAccountRepository(accountCredentialsRepository(), getJwtDomain(), cityManagerProvider.get(), clientUtilProvider.get(), accountDataManagerProvider.get());
    }

    @Override
    public AccountDataManager getDataManager() {
      return accountDataManagerProvider.get();
    }

    /**
     * Same cache as getRiderConfigCache().
     */
    @Override
    public RiderConfigCache getRiderConfig() {
      return riderConfigCacheProvider.get();
    }

    /**
     * New per call, built from the context's resources, the account manager, rider configuration,
     * sub-service repository and debug settings.
     */
    @Override
    public via.rider.features.subservices.usecase.GetSelectedSubServiceOrAllSubServices getSubServiceSelectionUseCase() {
      return subServiceModule.provideSubServiceUseCase(context().getResources(), accountDataManagerProvider.get(), localRiderConfigurationRepositoryProvider.get(), getSubServiceRepository(), devSettingsRepositoryProvider.get());
    }

    /**
     * The FCM token API, kept once on the main Retrofit.
     */
    private final Provider<via.rider.features.user_engagement.push_notifications.network.FcmTokenApi> fcmTokenApiProvider = DoubleCheck.provider(() -> via.rider.FcmTokenApiFactory.provideFcmTokenApi(networkModule2(), apiRetrofitProvider.get()));

    @Override
    public via.rider.features.user_engagement.push_notifications.network.FcmTokenApi fcmTokenApi() {
      return fcmTokenApiProvider.get();
    }

    /**
     * New per call from the context; FcmTokenSync holds the one made when it was built.
     */
    @Override
    public via.rider.features.user_engagement.push_notifications.FcmTokenServerCache fcmTokenServerCache() {
      return new via.rider.features.user_engagement.push_notifications.FcmTokenServerCache(context());
    }

    // ---- address search (FavoritePickerEntryPoint) ----

    // The ride details (travel reasons) of the booking in progress.
    private final Provider<via.rider.components.details.TravelReasonRepository2> travelReasonRepository2Provider = DoubleCheck.provider(() -> new via.rider.components.details.TravelReasonRepository2(clientUtilProvider.get(), accountCredentialsRepository(), cityManagerProvider.get(), getJwtDomain()));

    // The home search drawer's state, shared by its view models.
    private final Provider<via.rider.features.home_search_screen.usecase.data_sources.AddressTypeDataSource> addressTypeDataSourceProvider = DoubleCheck.provider(via.rider.features.home_search_screen.usecase.data_sources.AddressTypeDataSource::new);

    /**
     * Kept once; InteractionsViewModel and the trip details' reset use case share it.
     */
    private final Provider<via.rider.features.home_search_screen.usecase.data_sources.IsExpandedDataSource> isExpandedDataSourceProvider = DoubleCheck.provider(via.rider.features.home_search_screen.usecase.data_sources.IsExpandedDataSource::new);

    /**
     * A plain module object supplying the query data sources and the home-screen repositories.
     */
    private final via.rider.features.home_search_screen.di.HomeSearchModule homeSearchModule = new via.rider.features.home_search_screen.di.HomeSearchModule();

    // The text typed in the pickup and drop-off fields, and the suggestions chosen for them.
    private final Provider<via.rider.features.home_search_screen.usecase.data_sources.QueryDataSource> originQueryDataSourceProvider = DoubleCheck.provider(homeSearchModule::provideSearchDataSource);

    /**
     * A second DoubleCheck provider, so the destination query source is a separate instance from
     * the origin one even though both come from HomeSearchModule.
     */
    private final Provider<via.rider.features.home_search_screen.usecase.data_sources.QueryDataSource> destinationQueryDataSourceProvider = DoubleCheck.provider(() -> via.rider.features.home_search_screen.di.HomeSearchDataSourceFactory.provideDataSource(homeSearchModule));

    /**
     * One search state, shared by the home search view model and its reset-address use case.
     */
    private final Provider<via.rider.features.home_search_screen.usecase.data_sources.SearchStateDataSource> searchStateDataSourceProvider = DoubleCheck.provider(via.rider.features.home_search_screen.usecase.data_sources.SearchStateDataSource::new);

    via.rider.features.home_search_screen.viewmodel.HomeSearchViewModel homeSearchViewModel() {
      // Fetched once and passed to the swap use case, its history invalidator and the view model,
      // so all three hold the same state machine.
      via.rider.statemachine.TripStateMachine stateMachine = via.rider.statemachine.TripStateMachine.getInstance();
      // New per call. The reset-address use case, the analytics use case and the view model get
      // the same address-type, query and search-state instances, so a reset acts on the objects
      // the view model reads. Favorite addresses come from the static RepositoriesContainer.
      return new via.rider.features.home_search_screen.viewmodel.HomeSearchViewModel(
          new via.rider.features.home_search_screen.viewmodel.MapSearchEventUseCases(new via.rider.features.home_search_screen.usecase.state_machine.LegacyMapMarkerSelectedUseCase(),
              new via.rider.features.home_search_screen.usecase.state_machine.LegacyListenToMapLocationChangesUseCase(), new via.rider.features.home_search_screen.usecase.state_machine.LegacyListenResetEventsUseCase(),
              new via.rider.features.home_search_screen.usecase.state_machine.LegacyListenResetToInitialEventUseCase(),
              new via.rider.features.home_search_screen.usecase.state_machine.LegacyListenResetAddressFieldUseCase(originQueryDataSourceProvider.get(), destinationQueryDataSourceProvider.get(), searchStateDataSourceProvider.get()),
              refreshEventDataSourceProvider.get()),
          new via.rider.features.home_search_screen.usecase.state_machine.SetOnMapUseCase(),
          new via.rider.features.home_search_screen.usecase.state_machine.SwapOriginAndDestinationUseCase(new via.rider.features.home_search_screen.usecase.state_machine.InvalidateHistoryStates(stateMachine), stateMachine),
          new via.rider.features.home_search_screen.usecase.state_machine.OpenFavoritePickerUseCase(),
          new via.rider.features.home_search_screen.usecase.ResolveSearchResultSuggestionToLocationUseCase(
              new via.rider.features.home_search_screen.usecase.ResolvePoiAddressUseCase(new via.rider.features.poi.repository.PoiRepository(getSubServiceSelectionUseCase()), new via.rider.features.home_search_screen.usecase.ResolveAddressFromNetworkUseCase(context())),
              new via.rider.features.home_search_screen.usecase.ResolveFavoritesAddressUseCase(via.rider.repository.repository.RepositoriesContainer.getInstance().getFavoritesAddressRepository()),
              new via.rider.features.home_search_screen.usecase.ResolveManualSelectionPolygonAddressUseCase(via.rider.features.service_area.usecase.GetPolygonByLocationUseCase.Companion.invoke(null))),
          new via.rider.features.home_search_screen.usecase.state_machine.PickupDropoffAnalyticsUseCase(addressTypeDataSourceProvider.get()),
          addressTypeDataSourceProvider.get(), originQueryDataSourceProvider.get(), destinationQueryDataSourceProvider.get(), searchStateDataSourceProvider.get(),
          locationSelectionManagerProvider.get(), addressHistoryRepositoryProvider.get(), stateMachine);
    }

    @Override
    public via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModelUseCases suggestionsListViewModelUseCases() {
      // One mapper, shared by the favorites use case and the set itself.
      via.rider.features.home_search_screen.mapper.LoadedSearchResultStateMapper loadedSearchResultStateMapper = new via.rider.features.home_search_screen.mapper.LoadedSearchResultStateMapper();
      // One toggle use case, shared by the POI suggestions use case and the set itself.
      via.rider.features.home_search_screen.usecase.IsLocationCategoriesEnabledUseCase isLocationCategoriesEnabledUseCase = new via.rider.features.home_search_screen.usecase.IsLocationCategoriesEnabledUseCase(readFeatureToggleUseCase());
      // New per call: a full set of suggestion sources (favorites, Google, POIs, recents, current
      // location), the accessibility check, category chips and their helpers.
      return new via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModelUseCases(
          new via.rider.features.home_search_screen.usecase.GetFavoriteSuggestionsUseCase(homeSearchModule.provideHomeScreenFavoritesRepository(riderApplication(), getUserLocationSelectionProvider()), loadedSearchResultStateMapper),
          new via.rider.features.home_search_screen.usecase.GetGoogleSuggestionsUseCase(riderApplication(), cityManagerProvider.get()),
          new via.rider.features.home_search_screen.usecase.GetPoisSuggestionsUseCase(riderApplication(), localFeatureToggleRepositoryProvider.get(), getPlaceTypeRepository(), new via.rider.features.poi.repository.PoiRepository(getSubServiceSelectionUseCase()), isLocationCategoriesEnabledUseCase),
          new via.rider.features.home_search_screen.usecase.RecentSearchUseCase(homeSearchModule.provideRecentsRepository(addressHistoryRepositoryProvider.get())),
          new via.rider.features.home_search_screen.usecase.GetCurrentLocationSuggestionUseCase(context(), new via.rider.features.home_search_screen.usecase.ResolveAddressFromNetworkUseCase(context())),
          getIsAccessibilityEnabledUseCase(),
          new via.rider.features.home_search_screen.usecase.GetLocationCategoryChipsUseCase(getPlaceTypeRepository(), new via.rider.features.home_search_screen.mapper.CategoryChipMapper()),
          new via.rider.features.home_search_screen.usecase.SelectedCategoryForFocusedFieldUseCase(),
          isLocationCategoriesEnabledUseCase,
          loadedSearchResultStateMapper,
          new via.rider.features.home_search_screen.usecase.PromoteCategoryToFrontUseCase());
    }

    // ---- payment methods ----

    @Override
    public via.rider.features.payment_methods.mapper.PaymentMethodMapper paymentMethodMapper() {
      // New per call, from the context's resources.
      return new via.rider.features.payment_methods.mapper.PaymentMethodMapper(context().getResources());
    }

    /**
     * New per call over the shared account manager, as is the use case below.
     */
    @Override
    public via.rider.features.payment_methods.usecase.GetDefaultPaymentMethodIdUseCase getDefaultPaymentMethodIdUseCase() {
      return new via.rider.features.payment_methods.usecase.GetDefaultPaymentMethodIdUseCase(accountDataManagerProvider.get());
    }

    @Override
    public via.rider.features.payment_methods.usecase.GetPaymentMethodByIdUseCase getPaymentMethodByIdUseCase() {
      return new via.rider.features.payment_methods.usecase.GetPaymentMethodByIdUseCase(accountDataManagerProvider.get());
    }

    // ---- reCAPTCHA ----

    @Override
    public via.rider.features.recaptcha.RecaptchaFeatureToggle getRecaptchaFeatureToggle() {
      // New per call; it reads its toggle through a new ReadFeatureToggleUseCase.
      return new via.rider.features.recaptcha.RecaptchaFeatureToggle(readFeatureToggleUseCase());
    }

    /**
     * New per call, from the context and the shared debug settings.
     */
    @Override
    public via.rider.features.recaptcha.RecaptchaKeyProvider getRecaptchaKeyProvider() {
      return new via.rider.features.recaptcha.RecaptchaKeyProvider(context(), devSettingsRepositoryProvider.get());
    }

    /**
     * New per call; its toggle and key provider come from the two methods above, and the client
     * creator gets a new analytics facade.
     */
    @Override
    public via.rider.features.recaptcha.PrefetchWebViewRecaptchaUseCase getPrefetchUseCase() {
      return new via.rider.features.recaptcha.PrefetchWebViewRecaptchaUseCase(application(), getRecaptchaFeatureToggle(), getRecaptchaKeyProvider(), new via.rider.features.recaptcha.RecaptchaClientCreatorImpl(analyticsFacade()), new via.rider.features.recaptcha.RecaptchaTokenExecutorImpl());
    }

    // ---- proposals ----

    private final via.rider.features.proposal.di.ProposalMapperModule proposalMapperModule = new via.rider.features.proposal.di.ProposalMapperModule();

    @Override
    public via.rider.features.proposal.mapper.ProposalMapper getProposalMapper() {
      // The schedule delegate provider is read twice, for the CTA mapper and directly, and both
      // reads return the same delegate.
      return via.rider.features.proposal.di.ProposalMapperFactory.provideProposalMapper(proposalMapperModule, new via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase(flexityReaderConfigRepositoryProvider.get()), new via.rider.features.proposal.usecase.SortedLegLabelsUseCase(new via.rider.features.proposal.usecase.RemoteLabelsUseCase()), proposalMapperModule.provideBookingMarkerMapper(), new via.rider.features.proposal.mapper.ProposalCtaMapper(bookingScheduleRideSelectViewModelDelegateProvider.get()), bookingScheduleRideSelectViewModelDelegateProvider.get(), proposalMapperModule.providePickupEtaDisplayModelMapper(context()), proposalMapperModule.provideAlternativeLinesUseCase(), new via.rider.features.proposal.usecase.TripDurationFormatter(context()), new via.rider.features.proposal.usecase.PickupTimeFormatMapper());
    }

    /**
     * New per call from the proposal mapper module.
     */
    @Override
    public via.rider.viewmodel.ProposalFlowsHandler getProposalFlowsHandler() {
      return via.rider.features.proposal.di.ProposalFlowsHandlerFactory.provideProposalFlowsHandler(proposalMapperModule);
    }

    /**
     * New per call, over the config repository and the account manager.
     */
    @Override
    public via.rider.features.proposal_terms_and_conditions.usecase.TermsAndConditionsUseCase getTermsAndConditionsUseCase() {
      return proposalMapperModule.provideTermsAndConditionsUseCase(flexityReaderConfigRepositoryProvider.get(), accountDataManagerProvider.get());
    }

    // ---- map screen browse event ----

    @Override
    public via.rider.features.common.use_case.ListenForInitialMapActivityBrowseEventUseCase getListenForInitialMapActivityBrowseEventUseCase() {
      // The report use case takes account, sub-service, toggle, proposal-flow, consent,
      // notification and config state for the browse event.
      via.rider.features.common.use_case.ReportMapActivityBrowseEventUseCase report = new via.rider.features.common.use_case.ReportMapActivityBrowseEventUseCase(accountDataManagerProvider.get(), getSubServiceRepository(), localFeatureToggleRepositoryProvider.get(), proposalFlowHelperRepositoryProvider.get(), getRiderConsentStatusRepository(), notificationsRepositoryProvider.get(), flexityReaderConfigRepositoryProvider.get());
      // New per call; the listener takes the shared timeslot repository, the static concession
      // manager, a new local polygons repository and the report.
      return via.rider.features.common.di.ListenForBrowseEventUseCaseFactory.newInstance(new via.rider.features.common.di.CommonUseCaseModule(), timeslotMethodsRepositoryProvider.get(), via.rider.managers.ConcessionPlusOneResponseManager.getInstance(), getLocalPolygonsRepository(), report);
    }

    via.rider.features.authentication.jwt.domain.ExchangeLegacyTokenIfNeededUseCase exchangeLegacyTokenIfNeededUseCase() {
      // readFeatureToggleUseCase() is called twice, giving the enabled gate and the exchange gate
      // separate readers over one config; Dispatchers.IO is passed as the use case's dispatcher.
      return new via.rider.features.authentication.jwt.domain.ExchangeLegacyTokenIfNeededUseCase(getJwtDomain(), accountCredentialsRepository(), new via.rider.features.authentication.jwt.domain.JwtExchangeGate(new via.rider.features.authentication.jwt.domain.JwtEnabledGate(readFeatureToggleUseCase()), readFeatureToggleUseCase()), jwtRepositoryProvider.get(), analyticsFacade(), kotlinx.coroutines.Dispatchers.getIO());
    }

    via.rider.features.splash.usecase.SplashInitUseCase splashInitUseCase() {
      // New per call, with its own analytics facade; the intent handler takes debug settings,
      // location and the account repository.
      return new via.rider.features.splash.usecase.SplashInitUseCase(analyticsFacade(), authErrorRepositoryProvider.get(), new via.rider.features.splash.usecase.SplashIntentHandler(devSettingsRepositoryProvider.get(), locationProvider.get(), accountCredentialsRepository()));
    }

    // ---- in-app messages ----

    private final Provider<via.rider.features.user_engagement.in_app_messages.domain.InAppMessageStarter> inAppMessageStarterProvider = DoubleCheck.provider(() -> via.rider.features.user_engagement.in_app_messages.domain.InAppMessagesFactory.get(riderApplication()));

    /**
     * Built once from the application by InAppMessagesFactory.
     */
    @Override
    public via.rider.features.user_engagement.in_app_messages.domain.InAppMessageStarter getInAppMessagesDomain() {
      return inAppMessageStarterProvider.get();
    }

    // ---- booking flow (drawer) ----

    private final via.rider.features.booking_flow.di.BookingFlowModule bookingFlowModule = new via.rider.features.booking_flow.di.BookingFlowModule();

    /**
     * A plain module object; the deeplink repository and TripGlobalViewModel's resolver and
     * geocoder come from it.
     */
    private final via.rider.features.deeplinks.di.DeeplinkModule deeplinkModule = new via.rider.features.deeplinks.di.DeeplinkModule();

    /**
     * One deeplink repository, shared by the passenger delegate, the schedule delegate, the
     * passengers repository, BookingFlowViewModel, ProposalNavigator and TripGlobalViewModel.
     */
    private final Provider<via.rider.features.deeplinks.repository.DeeplinkRepository> deeplinkRepositoryProvider = DoubleCheck.provider(() -> via.rider.features.deeplinks.di.DeeplinkRepositoryFactory.provideDeeplinkRepository(deeplinkModule));

    /**
     * One booking-flow store: the proposal flow helper, the booking flow use case,
     * BookingFlowViewModel and the home schedule, search chips and scheduler-button view models
     * all hold it.
     */
    private final Provider<via.rider.features.booking_flow.repository.BookingFlowStore> bookingFlowStoreProvider = DoubleCheck.provider(via.rider.features.booking_flow.repository.BookingFlowStore::new);

    /**
     * Kept once and given to the proposal flow helper.
     */
    private final Provider<via.rider.repository.RideScheduleRepository> rideScheduleRepositoryProvider = DoubleCheck.provider(via.rider.repository.RideScheduleRepository::new);

    /**
     * One delegate, shared by the proposal flow helper and BookingFlowViewModel.
     */
    private final Provider<via.rider.features.booking_flow.usecases.BookingFlowActionsViewModelDelegate> bookingFlowActionsViewModelDelegateProvider = DoubleCheck.provider(via.rider.features.booking_flow.usecases.BookingFlowActionsViewModelDelegate::new);

    /**
     * Kept once; the passenger delegate and the home sheet readiness check use it.
     */
    private final Provider<via.rider.components.components.homescreen_passengers.HomePassengersChipRepository> homePassengersChipRepositoryProvider = DoubleCheck.provider(() -> new via.rider.components.components.homescreen_passengers.HomePassengersChipRepository(localFeatureToggleRepositoryProvider.get()));

    /**
     * One preschedule repository, shared by the schedule delegate, the passenger-defaults refresh
     * and proposal acceptance, among others.
     */
    private final Provider<via.rider.repository.PrescheduleRepository> prescheduleRepositoryProvider = DoubleCheck.provider(() -> new via.rider.repository.PrescheduleRepository(accountCredentialsRepository(), getJwtDomain(), getCityFeature(), clientUtilProvider.get()));

    /**
     * One timeslot-methods repository, built with a preschedule timeslots repository from
     * AppModule; the booking flow, browse event, map and home sheet code read it.
     */
    private final Provider<via.rider.features.timeslots.repo.TimeslotMethodsRepositoryImpl> timeslotMethodsRepositoryProvider = DoubleCheck.provider(() -> new via.rider.features.timeslots.repo.TimeslotMethodsRepositoryImpl(accountCredentialsRepository(), getJwtDomain(), clientUtilProvider.get(), via.rider.PreschedulingTimeslotsRepositoryFactory.providePreschedulingTimeslotsRepository(appModule())));

    /**
     * Kept once; its first get() builds getPassengersAndLuggageUseCase() and a new analytics
     * facade.
     */
    private final Provider<via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate> passengerAndLuggageSelectionDelegateProvider = DoubleCheck.provider(() -> new via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegateImpl(getLocalFeatureToggleRepository(), getPassengersAndLuggageUseCase(), analyticsFacade(), new via.rider.analytics.AnalyticsEventsTracker(), deeplinkRepositoryProvider.get(), homePassengersChipRepositoryProvider.get()));

    /**
     * One schedule delegate, built by the booking-flow module from the preschedule repository,
     * toggles, accessibility, calendar and work-day helpers, the recurring-ride toggle, deeplinks,
     * rider id and sub-services.
     */
    private final Provider<via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate> bookingScheduleRideSelectViewModelDelegateProvider = DoubleCheck.provider(() -> bookingFlowModule.provideScheduleDelegate(context(), prescheduleRepositoryProvider.get(), getLocalFeatureToggleRepository(), getIsAccessibilityEnabledUseCase(), new via.rider.features.booking_flow.mapper.CalendarWeekMapper(), new via.rider.features.booking_flow.usecases.GetWorkDaysUseCase(), new via.rider.features.timeslots.usecase.RecurringInIntegratedTransitToggleUseCase(readFeatureToggleUseCase()), deeplinkRepositoryProvider.get(), getRiderIdResolver(), getSubServiceRepository()));

    /**
     * Building the helper builds the ride schedule repository, the booking actions, passenger and
     * schedule delegates and the booking store first, since they are its arguments.
     */
    private final Provider<via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository> proposalFlowHelperRepositoryProvider = DoubleCheck.provider(() -> via.rider.features.extra_passengers.di.module.ProposalFlowHelperRepositoryFactory.provideProposalFlowHelperRepository(new via.rider.features.extra_passengers.di.module.ProposalFlowHelperModule(), rideScheduleRepositoryProvider.get(), via.rider.managers.ConcessionPlusOneResponseManager.getInstance(), bookingFlowActionsViewModelDelegateProvider.get(), passengerAndLuggageSelectionDelegateProvider.get(), bookingScheduleRideSelectViewModelDelegateProvider.get(), locationSelectionManagerProvider.get(), bookingFlowStoreProvider.get()));

    /**
     * The booking flow use case is kept once; its first get() builds a new UpdateCityUseCase and
     * IsRoutePermittedUseCase, plus the helper chain above.
     */
    private final Provider<via.rider.features.booking_flow.usecases.BookingFlowUseCase> bookingFlowUseCaseProvider = DoubleCheck.provider(() -> bookingFlowModule.provideBookingFlowUseCase(updateCityUseCase(), isRoutePermittedUseCase(), getCityFeature(), proposalFlowHelperRepositoryProvider.get(), getLocalFeatureToggleRepository(), timeslotMethodsRepositoryProvider.get(), bookingScheduleRideSelectViewModelDelegateProvider.get(), passengerAndLuggageSelectionDelegateProvider.get(), getUserLocationSelectionProvider(), new via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase(readFeatureToggleUseCase()), bookingFlowStoreProvider.get()));

    via.rider.features.passengers_and_luggage.usecase.GetPassengersAndLuggageUseCase getPassengersAndLuggageUseCase() {
      // New per call; the passengers API is made on the main Retrofit on each call.
      return via.rider.GetPassengersAndLuggageUseCaseFactory.provideGetPassengersAndLuggageUseCase(appModule(), getLocalFeatureToggleRepository(), new via.rider.features.passengers_and_luggage.usecase.PassengersAndLuggageRepository(context(), getLocalFeatureToggleRepository(), deeplinkRepositoryProvider.get()), heartBeatInfoRepositoryProvider.get(), via.rider.PassengersAndLuggageApiFactory.providePassengersAndLuggageApi(networkModule2(), apiRetrofitProvider.get()));
    }

    @Override
    public via.rider.features.service_area.usecase.GetCityServiceAreaUseCase getCityServiceAreaUseCase() {
      // New per call, over a new GetPolygonsUseCase (remote and local polygons, a scheduler,
      // sub-services) and two mappers.
      return new via.rider.features.service_area.usecase.GetCityServiceAreaUseCase(new via.rider.features.service_area.usecase.GetPolygonsUseCase(getRemotePolygonsRepository(), getLocalPolygonsRepository(), splashWorkScheduler(), getSubServiceRepository()), new via.rider.features.service_area.mapper.ServiceAreaNetworkMapper(), new via.rider.features.service_area.mapper.PolygonsFromServiceAreaMapper(), getCityFeature());
    }

    via.rider.features.service_area.usecase.IsRoutePermittedUseCase isRoutePermittedUseCase() {
      // New per call, with a new service-area use case and the shared nearest-polygon finder and
      // selector.
      return new via.rider.features.service_area.usecase.IsRoutePermittedUseCase(getCityServiceAreaUseCase(), nearestPolygonFinderProvider.get(), polygonSelectorProvider.get());
    }

    @Override
    public via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate getPassengersAndLuggageFeature() {
      return passengerAndLuggageSelectionDelegateProvider.get();
    }

    @Override
    public via.rider.features.booking_flow.usecases.BookingFlowSaver getBookingFlowSaver() {
      // New per call; the travel-reason repository, the trip state machine and the concession
      // manager come from static getInstance calls, the notes repository from this component.
      return via.rider.features.booking_flow.di.BookingUseCaseFactory.provideBookingUseCase(bookingFlowModule, localFeatureToggleRepositoryProvider.get(), via.rider.managers.ConcessionPlusOneResponseManager.getInstance(),
          new via.rider.features.booking_flow.usecases.SaveRideScheduleToLegacyRepositoryUseCase(), notesRepositoryProvider.get(), via.rider.repository.TravelReasonRepository.getInstance(context()),
          via.rider.statemachine.TripStateMachine.getInstance(), new via.rider.features.booking_flow.usecases.SaveSelectedTimeslotMethodUseCase(), new via.rider.features.passengers_and_luggage.mapper.PassengerMapper());
    }

    @Override
    public via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository getProposalFlowHelperRepository() {
      return proposalFlowHelperRepositoryProvider.get();
    }

    @Override
    public via.rider.features.timeslots.repo.TimeslotMethodsRepository getTimeslotsRepository() {
      return timeslotMethodsRepositoryProvider.get();
    }

    @Override
    public AccountDataManager accountDataManager() {
      return accountDataManagerProvider.get();
    }

    /**
     * Same as getAuthenticationDomain(): a new checker per call.
     */
    @Override
    public UserAuthenticationChecker getUserAuthenticationChecker() {
      return getAuthenticationDomain();
    }

    @Override
    public JwtSessionChecker getSessionChecker() {
      return getJwtDomain();
    }

    /**
     * New per call from the context, as is the local cache below.
     */
    @Override
    public via.rider.features.subservices.repository.SubServiceCacheStore subServiceCacheStore() {
      return new via.rider.features.subservices.repository.SubServiceCacheStore(context());
    }

    @Override
    public via.rider.features.subservices.repository.SubServiceLocalCache subServiceLocalCache() {
      return new via.rider.features.subservices.repository.SubServiceLocalCache(context());
    }

    /**
     * New per call over the config repository and a toggle reader.
     */
    @Override
    public via.rider.features.authentication.login.domain.LoginFeatureGate loginFeatureGate() {
      return new via.rider.features.authentication.login.domain.LoginFeatureGate(flexityReaderConfigRepositoryProvider.get(), readFeatureToggleUseCase());
    }

    /**
     * One analytics session state for the app.
     */
    private final Provider<via.rider.features.user_engagement.analytics.AnalyticsSessionState> analyticsSessionStateProvider = DoubleCheck.provider(via.rider.features.user_engagement.analytics.AnalyticsSessionState::new);

    @Override
    public via.rider.features.user_engagement.analytics.AnalyticsSessionState getAnalyticsState() {
      return analyticsSessionStateProvider.get();
    }

    /**
     * Kept once; zoomLevelRepository(), the activity's getter and the trip details view model
     * share it.
     */
    private final Provider<via.rider.features.map_debug.ZoomLevelRepository> zoomLevelRepositoryProvider = DoubleCheck.provider(via.rider.features.map_debug.ZoomLevelRepository::new);

    via.rider.features.map_debug.ZoomLevelRepository zoomLevelRepository() {
      return zoomLevelRepositoryProvider.get();
    }

    /**
     * New per call over a proposal-option use case on the config repository.
     */
    via.rider.features.history.GetHistoryEventLogoInfoUseCase getHistoryEventLogoInfoUseCase() {
      return new via.rider.features.history.GetHistoryEventLogoInfoUseCase(new via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase(flexityReaderConfigRepositoryProvider.get()));
    }

    /**
     * New per call; both this provider and the currency provider below read the config repository.
     */
    @Override
    public via.rider.features.payments.usecase.CountryCodeProvider getCountryProvider() {
      return new via.rider.features.payments.usecase.CountryCodeProvider(flexityReaderConfigRepositoryProvider.get());
    }

    @Override
    public via.rider.features.payments.usecase.CurrencyCodeProvider getCurrencyProvider() {
      return new via.rider.features.payments.usecase.CurrencyCodeProvider(flexityReaderConfigRepositoryProvider.get());
    }

    /**
     * Same as getCurrencyProvider(): a new provider per call.
     */
    @Override
    public via.rider.features.payments.usecase.CurrencyCodeProvider getRiderCurrencyCodeProvider() {
      return getCurrencyProvider();
    }

    private final Provider<via.rider.repository.PredefinedSuggestedPoisRepository> predefinedSuggestedPoisRepositoryProvider = DoubleCheck.provider(via.rider.repository.PredefinedSuggestedPoisRepository::new);

    @Override
    public via.rider.repository.PredefinedSuggestedPoisRepository getPredefinedSuggestedPoisRepository() {
      return predefinedSuggestedPoisRepositoryProvider.get();
    }

    /**
     * One consent-status repository, used by the Appsflyer gate and the browse event report.
     */
    private final Provider<via.rider.repository.RiderConsentStatusRepository> riderConsentStatusRepositoryProvider = DoubleCheck.provider(() -> new via.rider.repository.RiderConsentStatusRepository(context(), accountDataManagerProvider.get()));

    @Override
    public via.rider.repository.RiderConsentStatusRepository getRiderConsentStatusRepository() {
      return riderConsentStatusRepositoryProvider.get();
    }

    private final Provider<via.rider.repository.AnalyticsRepository> analyticsRepositoryProvider = DoubleCheck.provider(() -> new via.rider.repository.AnalyticsRepository(context()));

    @Override
    public via.rider.repository.AnalyticsRepository analyticsRepository() {
      return analyticsRepositoryProvider.get();
    }

    /**
     * One credentials repository; the API client's WhoAmI interceptor and the user-session
     * listener use it.
     */
    private final Provider<via.rider.repository.CredentialsRepository> credentialsRepositoryProvider = DoubleCheck.provider(() -> new via.rider.repository.CredentialsRepository(context()));

    @Override
    public via.rider.repository.CredentialsRepository getSettingsCredentialsRepository() {
      return credentialsRepositoryProvider.get();
    }

    @Override
    public via.rider.util.login.LoginUtil getLoginUtil() {
      return new via.rider.util.login.LoginUtil();
    }

    // ---- user engagement ----

    private final Provider<via.rider.features.user_engagement.core.AnalyticsInitializer> analyticsInitializerProvider = DoubleCheck.provider(() -> new via.rider.features.user_engagement.core.AnalyticsInitializer(new via.rider.features.user_engagement.core.mparticle.kits.branch.InitBranchTrackingUseCase()));

    @Override
    public via.rider.features.user_engagement.core.AnalyticsInitializer getUserEngagementCore() {
      return analyticsInitializerProvider.get();
    }

    /**
     * The kept booking-flow use case, which DrawerContainer receives through ViewCImpl.
     */
    via.rider.features.booking_flow.usecases.BookingFlowUseCase bookingFlowUseCase() {
      return bookingFlowUseCaseProvider.get();
    }

    // ---- push messaging (ViaFirebaseMessagingService) ----

    private final via.rider.features.live_activity.di.LiveActivityModule liveActivityModule = new via.rider.features.live_activity.di.LiveActivityModule(() -> readFeatureToggleUseCase().readFeature(toggles -> toggles.isLiveActivityEnabled()));

    /**
     * One FCM token repository, injected into the messaging service.
     */
    private final Provider<via.rider.features.user_engagement.push_notifications.repository.FcmTokenRepository> fcmTokenRepositoryProvider = DoubleCheck.provider(via.rider.features.user_engagement.push_notifications.repository.FcmTokenRepositoryImpl::new);

    /**
     * Built once from the live-activity module, whose toggle supplier reads isLiveActivityEnabled
     * through a new toggle reader when it is called.
     */
    private final Provider<via.rider.features.live_activity.usecase.IsLiveActivityFTEnabledUseCase> isLiveActivityFTEnabledUseCaseProvider = DoubleCheck.provider(() -> via.rider.features.live_activity.di.LiveActivityUseCaseFactory.provideUseCase(liveActivityModule));

    /**
     * Kept once; it is the messaging service's component helper and one of FcmTokenSync's
     * arguments.
     */
    private final Provider<via.rider.features.user_engagement.push_notifications.PushMessagingService> pushMessagingServiceProvider = DoubleCheck.provider(() -> new via.rider.features.user_engagement.push_notifications.PushMessagingService(context(), sunshineChatRepositoryProvider.get()));

    /**
     * Kept once; the messaging service and AccountViewModel share it.
     */
    private final Provider<via.rider.features.user_engagement.push_notifications.FcmTokenSync> fcmTokenSyncProvider = DoubleCheck.provider(() -> new via.rider.features.user_engagement.push_notifications.FcmTokenSync(fcmTokenServerCache(), workManagerProvider.get(), isLiveActivityFTEnabledUseCaseProvider.get(), getAuthenticationDomain(), pushMessagingServiceProvider.get()));

    /**
     * Built once with a notification builder made from the live-activity module, the context and a
     * design system from AppModule.
     */
    private final Provider<via.rider.features.live_activity.view_controller.TripDetailsRemoteViewController> tripDetailsRemoteViewControllerProvider = DoubleCheck.provider(() -> new via.rider.features.live_activity.view_controller.TripDetailsRemoteViewController(context(), via.rider.features.live_activity.di.LiveActivityNotificationFactory.provideNotificationBuilder(liveActivityModule, context(), DesignSystemFactory.provideDesignSystem(appModule(), context()))));

    /**
     * The service component delegates here, so each messaging service gets the app's single token
     * repository, sync, live-activity use case, view controller and push helper; only the
     * authentication checker is new per injection. The injector names differ from the types:
     * FcmTokenSync goes to injectNotificationHelper, PushMessagingService to
     * injectComponentHelper.
     */
    void injectViaFirebaseMessagingService(via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingService service) {
      via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingServiceMembersInjector.injectAccount(service, accountCredentialsRepository());
      via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingServiceMembersInjector.injectRepository(service, fcmTokenRepositoryProvider.get());
      via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingServiceMembersInjector.injectGson(service, gsonProvider.get());
      via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingServiceMembersInjector.injectLiveActivityUseCase(service, isLiveActivityFTEnabledUseCaseProvider.get());
      via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingServiceMembersInjector.injectAuthDomain(service, getAuthenticationDomain());
      via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingServiceMembersInjector.injectNotificationHelper(service, fcmTokenSyncProvider.get());
      via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingServiceMembersInjector.injectTripDetailsRemoteViewController(service, tripDetailsRemoteViewControllerProvider.get());
      via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingServiceMembersInjector.injectComponentHelper(service, pushMessagingServiceProvider.get());
    }

    // ---- JWT authentication (OkHttp authenticator/interceptor) and log-out ----

    private final Provider<via.rider.account.data_manager.LogoutStatusHolder> logoutStatusHolderProvider = DoubleCheck.provider(() -> accountModule().createAccountDataStore());

    /**
     * One log-out use case. Its scope joins SupervisorJob, so one failed child does not cancel the
     * others, with Dispatchers.Main.immediate, which runs at once when already on the main thread;
     * SupervisorJob(null) means no parent job. The account API is made on the main Retrofit.
     */
    private final Provider<via.rider.account.use_case.LogOutUseCase> logOutUseCaseProvider = DoubleCheck.provider(() -> new via.rider.account.use_case.LogOutUseCase(context(), accountModule().createAccountApi(apiRetrofitProvider.get()), accountDataManagerProvider.get(), accountCredentialsRepository(), jwtRepositoryProvider.get(), logoutStatusHolderProvider.get(), via.rider.repository.IsInLogoutFlowRepository.getInstance(context()), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate()))));

    /**
     * Built once; it takes the authentication API on the main Retrofit, the single JWT repository
     * and a sub-service use case built from the shared sub-service repository.
     */
    private final Provider<via.rider.features.authentication.data.AuthenticationRepository> authenticationRepositoryProvider = DoubleCheck.provider(() -> new via.rider.features.authentication.data.AuthenticationRepository(accountCredentialsRepository(), getJwtDomain(), clientUtilProvider.get(), cityManagerProvider.get(), via.rider.features.authentication.di.AuthenticationApiModule.Companion.provideAuthenticationApi(apiRetrofitProvider.get()), accountDataManagerProvider.get(), subServiceModule.provideSubServiceUseCase(context().getResources(), accountDataManagerProvider.get(), getLocalRiderConfigurationRepository(), subServiceRepositoryProvider.get(), devSettingsRepositoryProvider.get()), jwtRepositoryProvider.get()));

    /**
     * The failure handler sits behind DoubleCheck.lazy because it needs the log-out use case and
     * authentication repository, both on the main Retrofit, whose client holds JwtAuthenticator,
     * which holds this use case: built eagerly, that would loop. The lazy handle builds it on
     * first use and keeps it.
     */
    private final Provider<via.rider.features.authentication.jwt.domain.RefreshTokenUseCase> refreshTokenUseCaseProvider = DoubleCheck.provider(() -> new via.rider.features.authentication.jwt.domain.RefreshTokenUseCase(jwtRepositoryProvider.get(), DoubleCheck.lazy(() -> new via.rider.features.authentication.jwt.domain.HandleFailRefreshAuthTokenUseCase(logOutUseCaseProvider.get(), authenticationRepositoryProvider.get(), authErrorRepositoryProvider.get(), analyticsFacade(), getJwtDomain()))));

    /**
     * The OkHttp authenticator passed last to the API client factory; it holds the one refresh use
     * case.
     */
    private final Provider<via.rider.features.authentication.jwt.data.network.JwtAuthenticator> jwtAuthenticatorProvider = DoubleCheck.provider(() -> new via.rider.features.authentication.jwt.data.network.JwtAuthenticator(refreshTokenUseCaseProvider.get(), getJwtDomain()));

    /**
     * The request interceptor gets a RefreshTokenIfNeededUseCase over the same refresh use case as
     * the authenticator, so refresh before a request and refresh after a 401 challenge go through
     * one object.
     */
    private final Provider<via.rider.features.authentication.jwt.data.network.JwtAuthInterceptor> jwtAuthInterceptorProvider = DoubleCheck.provider(() -> new via.rider.features.authentication.jwt.data.network.JwtAuthInterceptor(jwtRepositoryProvider.get(), new via.rider.features.authentication.jwt.domain.RefreshTokenIfNeededUseCase(jwtRepositoryProvider.get(), refreshTokenUseCaseProvider.get(), new SystemTimeProvider(), kotlinx.coroutines.Dispatchers.getIO()), getJwtDomain()));

    @Override
    public via.rider.features.authentication.jwt.data.network.JwtAuthenticator getJwtAuthenticator() {
      return jwtAuthenticatorProvider.get();
    }

    @Override
    public via.rider.features.authentication.jwt.data.network.JwtAuthInterceptor getJwtAuthenticatorInterceptor() {
      return jwtAuthInterceptorProvider.get();
    }

    /**
     * Not an override; callers holding this component type reach the single log-out use case here.
     */
    public via.rider.account.use_case.LogOutUseCase getLogOutUseCase() {
      return logOutUseCaseProvider.get();
    }

    // ---- payment repositories (PaymentMethodsModule) ----

    private final via.rider.features.payment_methods.PaymentMethodsModule paymentMethodsModule = new via.rider.features.payment_methods.PaymentMethodsModule();

    /**
     * One payment repository, built by PaymentMethodsModule with the usual backend arguments.
     */
    private final Provider<via.rider.features.payments.repository.PaymentRepository> paymentRepositoryProvider = DoubleCheck.provider(() -> paymentMethodsModule.providePaymentRepository(accountCredentialsRepository(), clientUtilProvider.get(), cityManagerProvider.get(), getJwtDomain()));

    /**
     * One web-verification repository, from the ClientUtil and the CityManager.
     */
    private final Provider<via.rider.features.payments.repository.WebVerificationRepository> webVerificationRepositoryProvider = DoubleCheck.provider(() -> paymentMethodsModule.provideWebVerificationRepository(clientUtilProvider.get(), cityManagerProvider.get()));

    via.rider.features.payments.repository.PaymentRepository paymentRepository() {
      return paymentRepositoryProvider.get();
    }

    via.rider.features.payments.repository.WebVerificationRepository webVerificationRepository() {
      return webVerificationRepositoryProvider.get();
    }

    /**
     * One payments use case, from the context and the local rider configuration.
     */
    private final Provider<via.rider.features.payments.usecase.PaymentsUseCase> paymentsUseCaseProvider = DoubleCheck.provider(() -> new via.rider.features.payments.usecase.PaymentsUseCase(context(), getLocalRiderConfigurationRepository()));

    @Override
    public via.rider.features.payments.usecase.PaymentsUseCase getPaymentUseCase() {
      return paymentsUseCaseProvider.get();
    }

    // ---- RiderRepositoryEntryPoint use cases ----

    private final via.rider.features.zoom_button.di.ZoomButtonModule zoomButtonModule = new via.rider.features.zoom_button.di.ZoomButtonModule();

    /**
     * One size adapter; the zoom camera updates and the home search use case share it.
     */
    private final Provider<via.rider.features.zoom_button.MapElementsSizeAdapter> mapElementsSizeAdapterProvider = DoubleCheck.provider(() -> new via.rider.features.zoom_button.MapElementsSizeAdapter(context()));

    /**
     * One ride-info repository, used by the searching-for-driver use case.
     */
    private final Provider<via.rider.repository.RideInfoRepository> rideInfoRepositoryProvider = DoubleCheck.provider(() -> appModule().provideRideInfoRepository(context()));

    /**
     * New per call over the user location selection.
     */
    @Override
    public via.rider.viewmodel.mapactivity.GetReadyForBookingStateUseCase getReadyForBookingStateUseCase() {
      return new via.rider.viewmodel.mapactivity.GetReadyForBookingStateUseCase(getUserLocationSelectionProvider());
    }

    @Override
    public via.rider.activities.searchingfordriver.usecase.SearchingForDriverUseCase getSearchingForDriverUseCase() {
      return appModule().provideSearchingForDriverUseCase(rideInfoRepositoryProvider.get());
    }

    /**
     * New per call from the zoom-button module, over the shared size adapter.
     */
    @Override
    public via.rider.features.home_search_screen.usecase.HomeSearchUseCase getHomeSearchUseCase() {
      return zoomButtonModule.provideHomeSearchUseCase(mapElementsSizeAdapterProvider.get());
    }

    /**
     * New per call; it takes the account repository, a JWT checker and the ClientUtil.
     */
    @Override
    public via.rider.features.cancellation.use_case.CancellationUseCase getCancellationUseCase() {
      return new via.rider.features.cancellation.use_case.CancellationUseCase(accountCredentialsRepository(), getJwtDomain(), clientUtilProvider.get());
    }

    /**
     * New per call over the single passenger delegate, toggles and preschedule repository.
     */
    @Override
    public via.rider.features.passengers_and_luggage.usecase.RefreshPassengerDefaultsUseCase refreshPassengerDefaultsUseCase() {
      return new via.rider.features.passengers_and_luggage.usecase.RefreshPassengerDefaultsUseCase(getPassengersAndLuggageFeature(), getLocalFeatureToggleRepository(), prescheduleRepositoryProvider.get());
    }

    // ---- multi-leg polling and van route (app-wide state) ----

    private final Provider<via.rider.activities.multileg.MultiLegRepository> multiLegRepositoryProvider = DoubleCheck.provider(() -> new via.rider.features.trip_details.TripDetailsModule().provideMultiLegRepository(new via.rider.activities.multileg.usecase.JourneyLegChecker(), new via.rider.activities.multileg.usecase.LegsCompletedCheck(), new via.rider.activities.multileg.usecase.SingleLegFinishedCheck(), new via.rider.activities.multileg.usecase.SingleMultiLegCheck(), new via.rider.activities.multileg.usecase.FirstLegFinishedCheck(), new via.rider.activities.multileg.usecase.InterModalLegsChecker(), new via.rider.activities.multileg.usecase.ViaJourneyEndCheck()));

    /**
     * One van-route repository, built with a new analytics facade on first get() and given to trip
     * details.
     */
    private final Provider<via.rider.features.van_route.VanRouteRepository> vanRouteRepositoryProvider = DoubleCheck.provider(() -> new via.rider.features.van_route.di.VanRouteModule().provideVanRouteRepository(context(), accountCredentialsRepository(), cityManagerProvider.get(), clientUtilProvider.get(), getJwtDomain(), analyticsFacade()));

    public via.rider.activities.multileg.MultiLegRepository multiLegRepository() {
      return multiLegRepositoryProvider.get();
    }

    public via.rider.features.van_route.VanRouteRepository getVanRouteRepository() {
      return vanRouteRepositoryProvider.get();
    }

    // ---- the side menu's drawer state (NavDrawerManagerEntryPoint) ----

    private final Provider<via.rider.features.navigation_drawer.NavDrawerManager> navDrawerManagerProvider = DoubleCheck.provider(() -> NavDrawerManagerFactory.provideNavDrawerManager(appModule()));

    /**
     * One drawer manager for the side menu, built by AppModule's factory on first use.
     */
    @Override
    public via.rider.features.navigation_drawer.NavDrawerManager getNavDrawerManager() {
      return navDrawerManagerProvider.get();
    }

    // ---- the map screen (MapActivity) and its view models ----

    private final Provider<via.rider.features.common.map.MapLoadingState> mapLoadingStateProvider = DoubleCheck.provider(via.rider.features.common.map.MapLoadingState::new);

    /**
     * One banner-visibility source, shared by the activity's getter and the ride-capping delegate
     * in the banner view model.
     */
    private final Provider<via.rider.features.ride_capping.usecase.data_source.RideCappingBannerVisibleFlowDataSource> rideCappingBannerVisibleFlowDataSourceProvider = DoubleCheck.provider(via.rider.features.ride_capping.usecase.data_source.RideCappingBannerVisibleFlowDataSource::new);

    /**
     * One refresh-event source, shared by the home search map events and the suggestions list view
     * model.
     */
    private final Provider<via.rider.features.home_search_screen.usecase.data_sources.RefreshEventDataSource> refreshEventDataSourceProvider = DoubleCheck.provider(via.rider.features.home_search_screen.usecase.data_sources.RefreshEventDataSource::new);

    // One upcoming-rides source for the map screen's view models and the banner.
    /** The time of the rider's last ride edit, which the edit sheet records and the upcoming rides follow. */
    final Provider<via.rider.features.editride.EditRideRepository> editRideRepositoryProvider = DoubleCheck.provider(via.rider.features.editride.EditRideRepository::new);

    /**
     * One delegate: MapActivityViewModel, UpcomingRidesBannerViewModel and NextRidesActivity hold
     * it. Its upcoming rides come from an API on the main Retrofit, and it takes the single
     * edit-ride and multi-leg repositories.
     */
    private final Provider<via.rider.features.upcomingrides.view_model.UpcomingRideItemsViewModelDelegate> upcomingRideItemsViewModelDelegateProvider = DoubleCheck.provider(() -> new via.rider.features.upcomingrides.view_model.UpcomingRideItemsViewModelDelegate(context(), getDrawerRouter(),
        new via.rider.features.upcomingrides.usecase.UpcomingRidesRepository(new via.rider.features.upcomingrides.usecase.GetUpcomingRideUseCase(via.rider.UpcomingRidesApiFactory.provideUpcomingRidesApi(networkModule2(), apiRetrofitProvider.get())), multiLegRepository()),
        heartBeatInfoRepositoryProvider.get(), new via.rider.features.upcomingrides.usecase.UpcomingRidesBannerToggle(readFeatureToggleUseCase()), new via.rider.activities.multileg.usecase.JourneyLegChecker(),
        new via.rider.features.upcomingrides.UpcomingRideToTripRouteMapper(), editRideRepositoryProvider.get(), multiLegRepository(), new via.rider.features.upcomingrides.entities.UpcomingRidesInvalidateTickerUseCase()));

    /**
     * New per call, reading its toggle through a new ReadFeatureToggleUseCase.
     */
    via.rider.features.home_search_screen.usecase.IsServiceZoneHomeScreenOptimizationEnabledUseCase isServiceZoneHomeScreenOptimizationEnabledUseCase() {
      return new via.rider.features.home_search_screen.usecase.IsServiceZoneHomeScreenOptimizationEnabledUseCase(readFeatureToggleUseCase());
    }

    via.rider.viewmodel.IdleViewModel idleViewModel() {
      // One marker mapper, shared by the origin/destination marker and arc use cases.
      via.rider.features.map.ui.markers.BookingMarkerMapper bookingMarkerMapper = proposalMapperModule.provideBookingMarkerMapper();
      // New per call; the service-zone toggle use case is built twice here, once for the view
      // model and once for the origin applier, both over one config.
      return new via.rider.viewmodel.IdleViewModel(riderApplication(), via.rider.statemachine.TripStateMachine.getInstance(),
          new via.rider.features.map.usecases.GetOriginDestinationMarkersUseCase(via.rider.statemachine.TripStateMachine.getInstance(), getUserLocationSelectionProvider(), bookingMarkerMapper),
          new via.rider.features.map.usecases.GetOriginDestinationArcMarkerUseCase(bookingMarkerMapper, getUserLocationSelectionProvider()),
          isServiceZoneHomeScreenOptimizationEnabledUseCase(), mapLoadingStateProvider.get(),
          new via.rider.features.home_search_screen.usecase.FitServiceZoneOnHomeLaunchUseCase(new via.rider.features.home_search_screen.usecase.AwaitHomeDrawerPaddingUseCase(),
              new via.rider.features.home_search_screen.usecase.AwaitHomeSheetReadyUseCase(homePassengersChipRepositoryProvider.get(), timeslotMethodsRepositoryProvider.get()), mapLoadingStateProvider.get()),
          new via.rider.features.home_search_screen.usecase.HomeLaunchOriginApplier(isServiceZoneHomeScreenOptimizationEnabledUseCase(), locationSelectionManagerProvider.get(), locationProvider.get()));
    }

    via.rider.viewmodel.TripGlobalViewModel tripGlobalViewModel() {
      // Read once, so the dispatcher, the proposal configurator and the view model share one
      // deeplink repository.
      via.rider.features.deeplinks.repository.DeeplinkRepository deeplinkRepository = deeplinkRepositoryProvider.get();
      // One standard-deeplink processor, passed both into the sub-service handler and to the
      // dispatcher directly.
      via.rider.features.deeplinks.usecase.ProcessStandardDeeplinkUseCase processStandardDeeplinkUseCase = new via.rider.features.deeplinks.usecase.ProcessStandardDeeplinkUseCase(
          new via.rider.features.deeplinks.usecase.DeeplinkStateValidator(via.rider.statemachine.TripStateMachine.getInstance(), heartBeatInfoRepositoryProvider.get()),
          new via.rider.features.deeplinks.usecase.ResolveDeeplinkUseCase(getMainMapManager(), accountDataManagerProvider.get(), deeplinkModule.provideResolver(deeplinkModule.provideGeocoder(context()))),
          new via.rider.features.deeplinks.usecase.ProposalDeeplinkConfigurator(deeplinkRepository, locationSelectionManagerProvider.get()));
      return new via.rider.viewmodel.TripGlobalViewModel(application(), deeplinkRepository, new via.rider.features.deeplinks.usecase.DeeplinkDispatchUseCase(deeplinkRepository,
          new via.rider.features.deeplinks.usecase.HandleSubserviceDeeplinkUseCase(getSubServiceRepository(), new via.rider.features.subservices.usecase.SubServiceEligibilityChecker(getSubServiceRepository()), getCityFeature(), updateCityUseCase(), processStandardDeeplinkUseCase),
          processStandardDeeplinkUseCase));
    }

    /**
     * New per call, each with a new FeedbackRepositoryProvider; the same holds for
     * lastFeedbackRepository().
     */
    via.rider.repository.RideFeedbackSQLRepository rideFeedbackSQLRepository() {
      return via.rider.features.feedback.RideFeedbackSQLRepositoryFactory.provideRideFeedbackSQLRepository(new via.rider.features.feedback.FeedbackRepositoryProvider(), context());
    }

    via.rider.repository.LastFeedbackRepository lastFeedbackRepository() {
      return via.rider.features.feedback.LastFeedbackRepositoryFactory.provideLastFeedbackRepository(new via.rider.features.feedback.FeedbackRepositoryProvider(), context());
    }

    via.rider.viewmodel.mapactivity.MapActivityViewModel mapActivityViewModel() {
      // One fetch use case, shared by the origin-select and sub-service-zone timeslot use cases.
      via.rider.features.timeslots.usecase.FetchTimeslotMethodsAtLocationUseCase fetchTimeslotMethodsAtLocationUseCase = new via.rider.features.timeslots.usecase.FetchTimeslotMethodsAtLocationUseCase(getCityFeature(), timeslotMethodsRepositoryProvider.get(),
          localFeatureToggleRepositoryProvider.get(), getUserLocationSelectionProvider(), via.rider.PreschedulingTimeslotsRepositoryFactory.providePreschedulingTimeslotsRepository(appModule()));
      // New per call; two GenerateRideFeedbackParcelUseCase instances are built, one inside
      // ShouldShowFeedbackUseCase and one passed directly.
      return new via.rider.viewmodel.mapactivity.MapActivityViewModel(locationSelectionManagerProvider.get(),
          new via.rider.features.timeslots.usecase.UpdateTimeslotMethodsOnOriginSelectUseCase(getCityServiceAreaUseCase(), nearestPolygonFinderProvider.get(), getUserLocationSelectionProvider(), getSubServiceRepository(), fetchTimeslotMethodsAtLocationUseCase),
          new via.rider.features.timeslots.usecase.FetchTimeslotMethodsForSubServiceZoneUseCase(getUserLocationSelectionProvider(), getSubServiceRepository(), via.rider.features.service_area.module.ServiceAreaViewModelProvider.createPolygonsUpdateDelegate(), fetchTimeslotMethodsAtLocationUseCase),
          new via.rider.viewmodel.mapactivity.ResolveOriginDestinationAddressesUseCase(locationSelectionManagerProvider.get(), new via.rider.features.home_search_screen.usecase.ResolveAddressFromNetworkUseCase(context())),
          new via.rider.viewmodel.mapactivity.ResolveOriginDestinationLocationUseCase(locationSelectionManagerProvider.get(), via.rider.features.service_area.usecase.GetPolygonByLocationUseCase.Companion.invoke(null),
              getCityServiceAreaUseCase(), nearestPolygonFinderProvider.get(), polygonSelectorProvider.get(), isRoutePermittedUseCase()),
          new via.rider.features.proposal.usecases.ProposalFlowResetUseCase(heartBeatInfoRepositoryProvider.get(), proposalFlowHelperRepositoryProvider.get(), rideProposalRepositoryProvider.get(), rideRepositoryProvider.get()),
          upcomingRideItemsViewModelDelegateProvider.get(), getReadyForBookingStateUseCase(), heartBeatInfoRepositoryProvider.get(), via.rider.statemachine.TripStateMachine.getInstance(),
          accountDataManagerProvider.get(), new via.rider.features.city.usecase.CityCenterChecker(getCityFeature()), new via.rider.features.home_search_screen.usecase.ResolveStartMapLocationUseCase(getCityFeature()),
          new via.rider.features.feedback.usecase.ShouldShowFeedbackUseCase(new via.rider.features.feedback.usecase.GenerateRideFeedbackParcelUseCase(heartBeatInfoRepositoryProvider.get()),
              rideFeedbackSQLRepository(), lastFeedbackRepository(), multiLegRepository()),
          new via.rider.features.feedback.usecase.GenerateRideFeedbackParcelUseCase(heartBeatInfoRepositoryProvider.get()));
    }

    /**
     * The trip details view model of the map screen; it shows its dialogs with that activity's
     * DialogManager, so the activity builds it (MapActivityEntryPoint.tripDetailsViewModelFactory).
     */
    via.rider.activities.multileg.TripDetailsViewModel tripDetailsViewModel(DialogManager dialogManager) {
      // One module object for both route-details sources.
      via.rider.features.trip_details.TripDetailsModule module = new via.rider.features.trip_details.TripDetailsModule();
      // One route mapper, shared by both route sources and the view model.
      via.rider.features.trip_details.mapper.TripRouteMapper tripRouteMapper = new via.rider.features.trip_details.mapper.TripRouteMapper(context());
      // One JWT checker for the route sources and the cancellation details.
      via.rider.features.authentication.jwt.domain.JwtSessionChecker jwtSessionChecker = new via.rider.features.authentication.jwt.domain.JwtSessionChecker(jwtRepositoryProvider.get());
      // From a static getInstance over the application.
      via.rider.features.web_verification.repository.WebVerificationRepository webVerification = via.rider.features.web_verification.repository.WebVerificationRepositoryProvider.getInstance(application());
      // One fixed-route mapper, shared by the real-time manager and its data mappers.
      via.rider.features.fixed_route_realtime.data.mapper.FixedRouteTripMapper fixedRouteTripMapper = new via.rider.features.fixed_route_realtime.data.mapper.FixedRouteTripMapper();
      // The heartbeat poller is cast to HeartBeatManager, so whatever HeartbeatServiceFactory
      // returns must implement it or this throws ClassCastException.
      return new via.rider.activities.multileg.TripDetailsViewModel(application(), new via.rider.features.trip_details.analytics.TripDetailsAnalytics(analyticsFacade()),
          heartBeatInfoRepositoryProvider.get(), (via.rider.features.heartbeat.HeartBeatManager) heartBeatPollerProvider.get(),
          module.provideTripRouteDetailsFromMultiLegApi(tripRouteMapper, cityManagerProvider.get(), accountCredentialsRepository(), clientUtilProvider.get(), webVerification, jwtSessionChecker, multiLegRepositoryProvider.get()),
          module.provideTripRouteDetailsFromLegacyMultiLegApi(tripRouteMapper, cityManagerProvider.get(), accountCredentialsRepository(), clientUtilProvider.get(), webVerification, multiLegRepositoryProvider.get(), jwtSessionChecker),
          tripRouteMapper, multiLegRepositoryProvider.get(), localRiderConfigurationRepositoryProvider.get(), new via.rider.features.im_late.mapper.ImLateDataObjectMapper(),
          new via.rider.features.trip_details.mapper.TripDetailsMapElementsMapper(),
          new via.rider.features.trip_details.usecase.zoom_handling.TripDetailsZoomResolver(
              new via.rider.features.trip_details.usecase.zoom_handling.ZoomOnFirstStopAndLocation(cityManagerProvider.get(), currentLocationResolver()),
              new via.rider.features.trip_details.usecase.zoom_handling.ZoomOnRoute(), new via.rider.features.trip_details.usecase.zoom_handling.ZoomOnVan(),
              new via.rider.features.trip_details.usecase.zoom_handling.ZoomOnVanAndDropoff(),
              new via.rider.features.feedback.usecase.ShouldShowIntermodalFeedbackUseCase(heartBeatInfoRepositoryProvider.get(), new via.rider.activities.multileg.usecase.LegsCompletedCheck(), new via.rider.activities.multileg.usecase.MultiLegTypeChecker())),
          vanRouteRepositoryProvider.get(), via.rider.managers.ConcessionPlusOneResponseManager.getInstance(), dialogManager,
          new via.rider.features.cancellation.use_case.IsCancellationReasonsEnableUseCase(localRiderConfigurationRepositoryProvider.get()),
          new via.rider.features.cancellation.use_case.CancelReasonResolver(), getRiderConfigurationUseCase(),
          new via.rider.activities.multileg.usecase.CleanMapResetUseCase(new via.rider.features.home_search_screen.usecase.ResetDataSourcesUseCase(originQueryDataSourceProvider.get(),
              destinationQueryDataSourceProvider.get(), addressTypeDataSourceProvider.get(), isExpandedDataSourceProvider.get())),
          new via.rider.features.heartbeat.FastHeartbeatUntilRideStatusChangeUseCase(getHeartBeatRepository()), accountCredentialsRepository(),
          new via.rider.features.authentication.jwt.domain.IsUserJwtAuthenticatedUseCase(jwtRepositoryProvider.get()), new via.rider.activities.multileg.usecase.ShouldReloadNextRidesDataSource(),
          new via.rider.activities.multileg.usecase.GetCancellationDetailsUseCase(cityManagerProvider.get(), clientUtilProvider.get(), accountCredentialsRepository(), jwtSessionChecker),
          proposalFlowHelperRepositoryProvider.get(),
          new via.rider.features.fixed_route_realtime.domain.FixedRouteRealTimeManager(via.rider.features.fixed_route_realtime.di.FixedRouteRealTimeApiFactory.provideFixedRouteRealTimeApi(apiRetrofitProvider.get()), fixedRouteTripMapper, analyticsFacade()),
          new via.rider.features.fixed_route_realtime.data.mapper.FixedRoutesRealTimeDataMapper(context(), fixedRouteTripMapper),
          new via.rider.features.fixed_route_realtime.data.mapper.FixedRouteEtaMapper(new via.rider.features.fixed_route_realtime.data.mapper.FixedRouteLiveEtaUpdater(fixedRouteTripMapper, analyticsFacade())),
          new via.rider.features.fixed_route_realtime.data.mapper.TrackableLegParser(), zoomLevelRepositoryProvider.get(),
          new via.rider.features.fixed_route_realtime.domain.IsLiveFixedRouteEnabledUseCase(readFeatureToggleUseCase()));
    }

    /**
     * The same delegate goes into the banner-state use case and to the view model.
     */
    via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel upcomingRidesBannerViewModel() {
      return new via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel(new via.rider.features.upcomingrides.usecase.ObserveUpcomingRidesBannerStateUseCase(getDrawerRouter(),
          new via.rider.features.ride_capping.view_model.RideCappingViewModelDelegate(accountDataManagerProvider.get(), getSubServiceRepository(), rideCappingBannerVisibleFlowDataSourceProvider.get()),
          upcomingRideItemsViewModelDelegateProvider.get()), upcomingRideItemsViewModelDelegateProvider.get());
    }

    via.rider.features.zoom_button.usecase.ZoomStateCameraUpdater zoomStateCameraUpdater() {
      // One size adapter for every camera update built here.
      via.rider.features.zoom_button.MapElementsSizeAdapter sizeAdapter = mapElementsSizeAdapterProvider.get();
      return via.rider.features.zoom_button.di.ZoomButtonUseCaseFactory.provideZoomButtonUseCase(zoomButtonModule, zoomButtonModule.provideTripDetailsFirstStopAndLocationCameraUpdate(sizeAdapter),
          zoomButtonModule.provideTripDetailsWholeRouteCameraUpdate(sizeAdapter), zoomButtonModule.provideTripDetailsVanLocationCameraUpdate(sizeAdapter),
          zoomButtonModule.provideTripDetailsVanAndDropoffCameraUpdateUseCase(sizeAdapter), getHomeSearchUseCase(), new via.rider.features.poi.zoom.PoiZoomCameraUpdater(sizeAdapter),
          new via.rider.features.proposal.usecase.ProposalCameraUseCase(), new via.rider.features.proposal.usecase.ProposalPickupZoomUseCase(context(),
              new via.rider.features.proposal.usecase.MarkerPaddingProvider(context()), new via.rider.features.proposal.usecase.PickupMarkerSizeCalculator(context())),
          new via.rider.features.common.use_case.CommonUseCase());
    }

    // Bindings owned by other packages (auth, JWT, polygons, payments, analytics, POI, map) are
    // provided the same way once their types are in the tree: getJwtAuthenticatorInterceptor(),
    // getJwtAuthenticator(), getPaymentUseCase(), getCityServiceAreaUseCase(),
    // getUserEngagementCore(), getInAppMessagesDomain(), getHeartBeatFeature(),
    // getRemotePolygonsRepository(), getLocalPolygonsRepository(), getPoiTypesUseCase(),
    // exchangeLegacyTokenIfNeededUseCase(), analyticsFacade(), splashInitUseCase() and the
    // remaining entry points.
  }

  // ---- activity-retained component ----

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // checkNotNull rejects a null holder at once.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // The saved-state holder must be set before build(), or IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * One is built per call of the retained builder, with its own ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends FragmentEntryPointComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Kept once per retained component, so activities in that scope see one lifecycle object.
     */
    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory::provideActivityRetainedLifecycle);

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new activity builder per call, tied to this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  // ---- activity component ----

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // The activity must be set first, or IllegalStateException.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * One per activity; the only binding it keeps itself is the DialogManager, and it reads
   * everything else from SingletonCImpl.
   */
  private static final class ActivityCImpl extends ActivityEntryPointComponent implements via.rider.activities.ChangePasswordActivityInjector, via.rider.features.signup.AddPaymentMethodOnSignupActivityKtInjector {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private final Provider<DialogManager> dialogManagerProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
      // The cast to FragmentActivity happens on the first get(), so an activity that never asks
      // for a DialogManager is never cast; one that does must be a FragmentActivity or this throws
      // ClassCastException.
      this.dialogManagerProvider = DoubleCheck.provider(() -> new DialogManager((FragmentActivity) activity));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Hilt's default factory uses these keys to decide which view models go through the
      // view-model component, built from a new ViewModelCBuilder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    // The Hilt view models: the activities' default factory builds these through the view-model
    // component.
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The keys must match the classes in ViewModelCImpl.getHiltViewModelMap(): a class listed
      // here without a map entry makes Hilt's factory fail when that view model is requested, and
      // a class missing here is not built through the component.
      Map<Class<?>, Boolean> keys = new HashMap<>();
      keys.put(via.rider.features.authentication.login.ui.LoginViewModel.class, true);
      keys.put(via.rider.features.authentication.otp.ui.OtpLoginViewModel.class, true);
      keys.put(via.rider.features.signup.viemodel.SignupDataViewModel.class, true);
      keys.put(via.rider.features.authentication.otp.ui.OtpLoginVerifyViewModel.class, true);
      keys.put(via.rider.features.authentication.external.ui.ExternalLoginViewModel.class, true);
      keys.put(via.rider.features.authentication.ui.ChangePasswordViewModel.class, true);
      keys.put(via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel.class, true);
      keys.put(via.rider.features.home_search_screen.viewmodel.InteractionsViewModel.class, true);
      keys.put(via.rider.features.subservices.SubServicesViewModel.class, true);
      keys.put(via.rider.features.booking_flow.viewmodel.BookingFlowViewModel.class, true);
      keys.put(via.rider.features.proposal.ui.ProposalsLoadingViewModel.class, true);
      keys.put(via.rider.features.proposal.ui.g1.class, true);
      keys.put(via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel.class, true);
      keys.put(via.rider.features.timeslots.viewmodel.j.class, true);
      keys.put(via.rider.features.timeslots.viewmodel.BookingTimeslotsViewModel.class, true);
      keys.put(via.rider.features.timeslots.viewmodel.PrescheduleTimeslotsViewModel.class, true);
      keys.put(via.rider.components.components.select_location_date_cta.SchedulerButtonViewModel.class, true);
      keys.put(via.rider.features.consent_manager.viewmodel.ConsentManagerIntroViewModel.class, true);
      keys.put(via.rider.account.viewmodel.EditAccountInfoViewModel.class, true);
      keys.put(via.rider.account.viewmodel.AccountViewModel.class, true);
      // The map screen's state-machine view models and the view models of its drawers.
      keys.put(via.rider.features.payment_methods.viewmodel.CurrentPaymentMethodViewModel.class, true);
      keys.put(via.rider.viewmodel.mapactivity.MapActivityViewModel.class, true);
      keys.put(via.rider.viewmodel.IdleViewModel.class, true);
      keys.put(via.rider.viewmodel.FloatingPinViewModel.class, true);
      keys.put(via.rider.viewmodel.TripGlobalViewModel.class, true);
      keys.put(via.rider.viewmodel.InfoViewsViewModel.class, true);
      keys.put(via.rider.features.home_search_screen.viewmodel.HomeSearchViewModel.class, true);
      keys.put(via.rider.features.home_search_screen.viewmodel.HomeScheduleViewModel.class, true);
      keys.put(via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel.class, true);
      keys.put(via.rider.features.home_search_screen.viewmodel.SearchBookingChipsViewModel.class, true);
      keys.put(via.rider.features.map.setonmap.SetOnMapViewModel.class, true);
      keys.put(via.rider.features.poi.viewmodel.PoiViewModel.class, true);
      keys.put(via.rider.features.tutorial.viewmodel.TutorialOverlayViewModel.class, true);
      keys.put(via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel.class, true);
      keys.put(via.rider.features.trip_details.viewmodel.TripDetailsViewModel2.class, true);
      keys.put(via.rider.features.edit_ride_in_wfr.EditRideViewModel.class, true);
      keys.put(via.rider.features.im_late.viewmodel.ImLateViewModel.class, true);
      keys.put(via.rider.features.share_my_ride.viewmodel.a.class, true);
      keys.put(via.rider.features.ride_capping.view_model.RideCappingServicesListViewModel.class, true);
      keys.put(via.rider.features.payments.viewmodel.AddPaymentMethodViewModel.class, true);
      keys.put(via.rider.features.history.list.presentation.HistoryListViewModel.class, true);
      keys.put(via.rider.features.feedback.FeedbackViewModel.class, true);
      keys.put(via.rider.features.alternative_lines.AlternativeLinesViewModel.class, true);
      return keys;
    }

    /**
     * A new builder per call; the view-model component keeps only the singleton.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * One DialogManager per activity, shared by getIdleScreenState, getProposalNavigator and the
     * trip-details factory.
     */
    @Override
    public DialogManager getDialogManager() {
      return dialogManagerProvider.get();
    }

    @Override
    public ForceUpdateDialogObserver getForceUpdateDialogObserver() {
      return singletonCImpl.forceUpdateDialogObserver();
    }

    @Override
    public void injectGetStartedActivity(GetStartedActivity activity) {
      // GetStartedActivity receives five members, each built new for this injection.
      GetStartedActivityMembersInjector.injectSplashInitUseCase(activity, singletonCImpl.splashInitUseCase());
      GetStartedActivityMembersInjector.injectLaunchIntentTrackingUseCase(activity, singletonCImpl.launchIntentTrackingUseCase());
      GetStartedActivityMembersInjector.injectOpenLoginScreenUseCase(activity, singletonCImpl.openLoginScreenUseCase());
      GetStartedActivityMembersInjector.injectUserAuthenticationChecker(activity, singletonCImpl.getAuthenticationDomain());
      GetStartedActivityMembersInjector.injectSplashViewModelFactory(activity, singletonCImpl.splashViewModelFactory());
    }

    // Payment clients are unscoped activity bindings (PaymentsModule): each call builds a new set
    // around this activity.
    @Override
    public via.rider.features.payments.providers.PaymentClientResolver paymentClientResolver() {
      // A new PaymentsModule and a new set of clients per call; the Braintree client gets a token
      // provider over this activity, the payment repository and the account manager.
      via.rider.features.payments.di.PaymentsModule paymentsModule = new via.rider.features.payments.di.PaymentsModule();
      return paymentsModule.providePaymentClientRegistry(
          paymentsModule.provideBraintreePaymentClient(activity, paymentsModule.provideClientTokenProvider(paymentsModule.provideBraintreeTokenUseCase(activity, singletonCImpl.paymentRepository(), singletonCImpl.accountDataManagerProvider.get()))),
          paymentsModule.provideAdyenPaymentClient(),
          paymentsModule.provideOpalConnectPaymentClient(),
          paymentsModule.provideWebPaymentClient(singletonCImpl.webVerificationRepository()),
          paymentsModule.provideStripePaymentClient(activity),
          paymentsModule.provideCreditGuardPaymentClient(),
          paymentsModule.provideGenericWalletPaymentClient(),
          paymentsModule.provideViaPaymentClient());
    }

    // The ride-credit screens' clients: Braintree returns to the ride credit screen (RideCreditPaymentsModule).
    @Override
    public via.rider.features.payments.providers.PaymentClientResolver rideCreditPaymentClientResolver() {
      via.rider.features.payments.di.PaymentsModule paymentsModule = new via.rider.features.payments.di.PaymentsModule();
      // Same as paymentClientResolver() except the Braintree client and the registry, which come
      // from RideCreditPaymentsModule; the other clients are built the same way.
      return via.rider.features.payments.di.RideCreditPaymentsModule.INSTANCE.provideRideCreditPaymentClientRegistry(
          via.rider.features.payments.di.RideCreditPaymentsModule.INSTANCE.provideRideCreditBraintreePaymentClient(activity, paymentsModule.provideClientTokenProvider(paymentsModule.provideBraintreeTokenUseCase(activity, singletonCImpl.paymentRepository(), singletonCImpl.accountDataManagerProvider.get()))),
          paymentsModule.provideAdyenPaymentClient(),
          paymentsModule.provideOpalConnectPaymentClient(),
          paymentsModule.provideWebPaymentClient(singletonCImpl.webVerificationRepository()),
          paymentsModule.provideStripePaymentClient(activity),
          paymentsModule.provideCreditGuardPaymentClient(),
          paymentsModule.provideGenericWalletPaymentClient(),
          paymentsModule.provideViaPaymentClient());
    }

    /**
     * New per call, with a 3DS check over the toggle repository and the shared payment repository.
     */
    @Override
    public via.rider.features.payments.usecase.ConfirmPaymentUseCase confirmPaymentUseCase() {
      return via.rider.features.payment_methods.PaymentMethodsModule.Companion.provideConfirmPaymentUseCase(singletonCImpl.accountDataManagerProvider.get(),
          new via.rider.features.payments.usecase.Is3DsEnabledUseCase(singletonCImpl.localFeatureToggleRepositoryProvider.get()), singletonCImpl.paymentRepository());
    }

    /**
     * Each injection builds a new resolver around this activity.
     */
    @Override
    public void injectBasePaymentMethodsActivity(via.rider.activities.BasePaymentMethodsActivity basePaymentMethodsActivity) {
      via.rider.activities.BasePaymentMethodsActivity.injectPaymentClientResolver(basePaymentMethodsActivity, paymentClientResolver());
    }

    @Override
    public void injectPromoCodeActivity(via.rider.activities.PromoCodeActivity promoCodeActivity) {
      via.rider.activities.PromoCodeActivity.injectAccountDataManager(promoCodeActivity, singletonCImpl.accountDataManagerProvider.get());
    }

    /**
     * Casts the activity at once; only FragmentActivity hosts may ask for a toaster.
     */
    @Override
    public via.rider.common.custom_toaster.CustomToaster createCustomToaster() {
      return new via.rider.common.custom_toaster.CustomToaster((FragmentActivity) activity);
    }

    @Override
    public via.rider.features.map_debug.ZoomLevelRepository getMapZoomLevelRepository() {
      return singletonCImpl.zoomLevelRepository();
    }

    /**
     * New per call, with the activity's DialogManager and resources.
     */
    @Override
    public via.rider.features.idle.IdleScreenState getIdleScreenState() {
      return new via.rider.features.idle.IdleScreenState(dialogManagerProvider.get(), activity.getResources());
    }

    /**
     * The history details screen gets a new authentication checker, a new logo-info use case and a
     * new support-actions resolver.
     */
    @Override
    public void inject(via.rider.features.history.details.RideHistoryDetailsActivity rideHistoryDetailsActivity) {
      via.rider.features.history.details.RideHistoryDetailsMembersInjector.injectUserSession(rideHistoryDetailsActivity, singletonCImpl.getAuthenticationDomain());
      via.rider.features.history.details.RideHistoryDetailsMembersInjector.injectLogoInfoUseCase(rideHistoryDetailsActivity, singletonCImpl.getHistoryEventLogoInfoUseCase());
      via.rider.features.history.details.RideHistoryDetailsMembersInjector.injectViewState(rideHistoryDetailsActivity, new via.rider.features.history.details.HistorySupportActionsResolver());
    }

    /**
     * The screen gets the single upcoming-rides delegate the map screen also holds.
     */
    @Override
    public void injectNextRidesActivity(via.rider.activities.nextrides.NextRidesActivity nextRidesActivity) {
      via.rider.activities.nextrides.NextRidesActivity.injectUpcomingRideItems(nextRidesActivity, singletonCImpl.upcomingRideItemsViewModelDelegateProvider.get());
    }

    @Override
    public void inject(via.rider.features.history.list.presentation.HistoryActivity historyActivity) {
      via.rider.features.history.list.presentation.HistoryMembersInjector.injectLogoInfoUseCase(historyActivity, singletonCImpl.getHistoryEventLogoInfoUseCase());
    }

    /**
     * New per call, with a splash-v2 check over this activity.
     */
    @Override
    public via.rider.features.splash.ui.ViaSplashOverlayPresenter getSplashOverlayPresenter() {
      return new via.rider.features.splash.ui.ViaSplashOverlayPresenter(new via.rider.features.splash.usecase.SplashV2EnabledUseCase(activity));
    }

    @Override
    public MainMapManager getMainMapManager() {
      return singletonCImpl.getMainMapManager();
    }

    @Override
    public DrawerRouter getMapDrawerRouter() {
      return singletonCImpl.getDrawerRouter();
    }

    /**
     * This factory builds TripDetailsViewModel whatever modelClass asks for, so it must only be
     * used for that class; the view model is not in the Hilt key set, and it takes this activity's
     * DialogManager.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getTripDetailsViewModelFactory() {
      return new androidx.lifecycle.ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
          return (T) singletonCImpl.tripDetailsViewModel(dialogManagerProvider.get());
        }
      };
    }

    @Override
    public via.rider.features.heartbeat.HeartBeatInfoRepository getHeartBeatInfoRepository() {
      return singletonCImpl.getHeartBeatStatus();
    }

    @Override
    public via.rider.features.zoom_button.usecase.ZoomStateCameraUpdater getZoomStateCameraUpdater() {
      return singletonCImpl.zoomStateCameraUpdater();
    }

    @Override
    public via.rider.features.common.map.MapLoadingState getMapLoadingState() {
      return singletonCImpl.mapLoadingStateProvider.get();
    }

    @Override
    public via.rider.features.home_search_screen.usecase.IsServiceZoneHomeScreenOptimizationEnabledUseCase getServiceZoneHomeScreenOptimization() {
      return singletonCImpl.isServiceZoneHomeScreenOptimizationEnabledUseCase();
    }

    /**
     * New per call; the router, state machine, proposal helper and deeplink repository are
     * app-wide, the DialogManager per activity.
     */
    @Override
    public via.rider.features.dialog.ProposalNavigator getProposalNavigator() {
      return new via.rider.features.dialog.ProposalNavigator(singletonCImpl.getDrawerRouter(), dialogManagerProvider.get(), activity.getResources(),
          via.rider.statemachine.TripStateMachine.getInstance(), singletonCImpl.proposalFlowHelperRepositoryProvider.get(), singletonCImpl.deeplinkRepositoryProvider.get());
    }

    @Override
    public via.rider.features.ride_capping.usecase.data_source.RideCappingBannerVisibleFlowDataSource getRideCappingBannerVisibleFlowDataSource() {
      return singletonCImpl.rideCappingBannerVisibleFlowDataSourceProvider.get();
    }

    @Override
    public via.rider.features.msp.usecase.LoadManualSelectionPolygonListStateUseCase getLoadManualSelectionPolygonListStateUseCase() {
      return singletonCImpl.loadManualSelectionPolygonListStateUseCase();
    }

    /**
     * Each injection builds new sign-up use cases and a new payment client resolver; the payment
     * repository is shared. The error callback passes an APIError as it is and wraps any other
     * error in a new APIError with its message.
     */
    @Override
    public void injectSignUpActivity(via.rider.activities.SignUpActivity signUpActivity) {
      via.rider.activities.SignUpActivityMembersInjector.injectMembers(signUpActivity,
          new via.rider.features.signup.usecase.GetAccountAndCityAfterSignupUseCase(singletonCImpl.accountDataManagerProvider.get(), singletonCImpl.cityRepository()),
          new via.rider.util.login.LoginUtil(),
          new via.rider.features.marketing_consent.ui.ConsentTextLinker(new via.rider.features.marketing_consent.domain.MarketingConsentTextProvider()),
          new via.rider.features.authentication.domain.AutomaticLoginChecker(singletonCImpl.localRiderConfigurationRepositoryProvider.get()),
          singletonCImpl.getJwtDomain(),
          singletonCImpl.analyticsUserIdentifierProvider(),
          paymentClientResolver(),
          singletonCImpl.paymentRepository(),
          // A failed payment step shows the server's message (or the generic one) in the screen's dialog.
          (errorActivity, error) -> ((via.rider.activities.RiderActivity) errorActivity).showApiErrorDialog(
              error instanceof via.rider.infra.frontend.error.APIError ? (via.rider.infra.frontend.error.APIError) error : new via.rider.infra.frontend.error.APIError(error.getMessage(), error), null));
    }

    // The sign-up payment screen: the members of AddPaymentMethodOnSignupActivity, then its Kt's own.
    @Override
    public void inject(via.rider.features.signup.AddPaymentMethodOnSignupActivityKt activity) {
      via.rider.features.signup.AddPaymentMethodOnSignupActivityMembersInjector.injectAnalyticsTracker(activity, singletonCImpl.analyticsFacade());
      // The accessibility interactor comes from AppModule for the application, new per injection.
      via.rider.features.signup.AddPaymentMethodOnSignupActivityMembersInjector.injectAccessibilityInteractor(activity, singletonCImpl.appModule().provideAccessibilityInteractor(singletonCImpl.riderApplication()));
      via.rider.features.signup.AddPaymentMethodOnSignupActivityMembersInjector.injectUserEngagementTracker(activity, singletonCImpl.analyticsUserIdentifierProvider());
      via.rider.features.signup.AddPaymentMethodOnSignupActivityMembersInjector.injectJwtDomain(activity, singletonCImpl.getJwtDomain());
      via.rider.features.signup.AddPaymentMethodOnSignupActivityMembersInjector.injectAccountAndCityUseCase(activity,
          new via.rider.features.signup.usecase.GetAccountAndCityAfterSignupUseCase(singletonCImpl.accountDataManagerProvider.get(), singletonCImpl.cityRepository()));
      // A new payment client resolver for this injection, around this activity.
      via.rider.features.signup.AddPaymentMethodOnSignupActivityMembersInjector.injectPaymentProvider(activity, paymentClientResolver());
      via.rider.features.signup.AddPaymentMethodOnSignupActivityMembersInjector.injectLocationProvider(activity, singletonCImpl.locationProvider.get());
      via.rider.features.signup.AddPaymentMethodOnSignupActivityKtMembersInjector.injectErrorHandlingUseCase(activity,
          new via.rider.features.payments.usecase.AddPaymentMethodErrorHandlingUseCase(singletonCImpl.analyticsFacade()));
    }

    @Override
    public void injectEditAccountInfoActivity(via.rider.activities.EditAccountInfoActivity editAccountInfoActivity) {
      // One module and one support e-mail use case serve both injected members.
      via.rider.features.support.di.SupportModule supportModule = new via.rider.features.support.di.SupportModule();
      GetSupportEmailUseCase getSupportEmailUseCase = supportModule.provideGetSupportEmailUseCase(singletonCImpl.localRiderConfigurationRepositoryProvider.get());
      via.rider.activities.EditAccountInfoActivityInjector.injectSupportHelper(editAccountInfoActivity, getSupportEmailUseCase);
      via.rider.activities.EditAccountInfoActivityInjector.injectSupportService(editAccountInfoActivity, supportModule.provideSupportViewModel(activity, singletonCImpl.riderApplication(), getSupportEmailUseCase,
          supportModule.provideCompressLogsUseCase(activity.getApplication()), singletonCImpl.getAuthenticationDomain(), singletonCImpl.getRiderIdResolver()));
    }

    @Override
    public void injectChangePasswordActivity(via.rider.activities.ChangePasswordActivity activity) {
      // Setters rather than an injector; the JWT checker is what the activity takes as its
      // JWT-authenticated use case.
      activity.setLoginUtil(singletonCImpl.getLoginUtil());
      activity.setUserJwtAuthenticatedUseCase(singletonCImpl.getJwtDomain());
    }

    @Override
    public void injectMapActivity(via.rider.activities.MapActivity mapActivity) {
      // MapActivity declares no injected fields, so there is nothing to set.
    }
  }

  // ---- fragment, view and view-with-fragment components ----

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // The fragment must be set first, or IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class FragmentCImpl extends ViewModelEntryPointComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Fragments reuse their activity's factory, so they see the same key set and a view-model
     * component over the same singleton.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Views inside fragments get a builder over the singleton alone.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl);
    }

    @Override
    public void injectGetStartedFragment(GetStartedFragment fragment) {
    }

    @Override
    public void injectLegacySplashFragment(LegacySplashFragment fragment) {
    }
  }

  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private View view;

    /**
     * Only the singleton is kept; the view bindings here need nothing from the activity.
     */
    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl);
    }
  }

  private static final class ViewCImpl extends ViewEntryPointComponent {
    private final SingletonCImpl singletonCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A new AddressUseCase per view.
     */
    @Override
    public void injectAddressBottomView(via.rider.components.components.AddressBottomView addressBottomView) {
      via.rider.components.components.AddressBottomViewMembersInjector.injectUseCase(addressBottomView, new via.rider.features.common.use_case.AddressUseCase());
    }

    @Override
    public void injectDrawer(via.rider.features.common.drawer.DrawerContainer drawerContainer) {
      via.rider.features.common.drawer.DrawerContainerMembersInjector.injectCommonUseCase(drawerContainer, new via.rider.features.common.use_case.AddressUseCase());
      // The drawer gets the app's single BookingFlowUseCase.
      via.rider.features.common.drawer.DrawerContainerMembersInjector.injectBookingFlowUseCase(drawerContainer, singletonCImpl.bookingFlowUseCase());
    }
  }

  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  private static final class ViewWithFragmentCImpl extends ViewModelLifecycleEntryPointComponent {
  }

  // ---- view-model component ----

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Both the saved-state handle and the view-model lifecycle must be set before build(), each
      // missing one failing with IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl);
    }
  }

  private static final class ViewModelCImpl extends ViewWithFragmentEntryPointComponent {
    private final SingletonCImpl singletonCImpl;

    private ViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each value is called when Hilt creates that view model, so view models are new per
      // creation while the app-wide objects they hold are shared. The keys must match
      // getViewModelKeys().
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      // Login goes through a new LoginUseCase and repository on the main Retrofit, with the shared
      // JWT repository.
      map.put(via.rider.features.authentication.login.ui.LoginViewModel.class, () -> new via.rider.features.authentication.login.ui.LoginViewModel(
          new via.rider.features.authentication.login.domain.LoginUseCase(new via.rider.features.authentication.login.data.LoginRepositoryImpl(singletonCImpl.clientUtilProvider.get(), singletonCImpl.cityManagerProvider.get(),
              via.rider.features.authentication.login.di.LoginApiProvider.provideLoginApi(singletonCImpl.apiRetrofitProvider.get()), singletonCImpl.jwtRepositoryProvider.get()))));
      // requestOtpLoginUseCase() builds a new OTP repository on each call.
      map.put(via.rider.features.authentication.otp.ui.OtpLoginViewModel.class, () -> new via.rider.features.authentication.otp.ui.OtpLoginViewModel(requestOtpLoginUseCase()));
      // Sign-up data gets an OTP request use case and an account-creation use case, both new, the
      // latter on the main Retrofit.
      map.put(via.rider.features.signup.viemodel.SignupDataViewModel.class, () -> new via.rider.features.signup.viemodel.SignupDataViewModel(requestOtpLoginUseCase(),
          new via.rider.features.authentication.signup.domain.CreateAccountUseCase(new via.rider.features.authentication.signup.data.SignUpRepositoryImpl(singletonCImpl.clientUtilProvider.get(), singletonCImpl.localRiderConfigurationRepositoryProvider.get(),
              singletonCImpl.cityManagerProvider.get(), via.rider.features.authentication.signup.di.SignUpApiProvider.provideSignUpApi(singletonCImpl.apiRetrofitProvider.get()), singletonCImpl.jwtRepositoryProvider.get()))));
      map.put(via.rider.features.authentication.otp.ui.OtpLoginVerifyViewModel.class, () -> new via.rider.features.authentication.otp.ui.OtpLoginVerifyViewModel(
          new via.rider.features.authentication.otp.domain.VerifyOtpLoginUseCase(otpRepository())));
      map.put(via.rider.features.authentication.external.ui.ExternalLoginViewModel.class, () -> new via.rider.features.authentication.external.ui.ExternalLoginViewModel(
          new via.rider.features.authentication.external.data.ExternalLoginRepositoryImpl(singletonCImpl.cityManagerProvider.get(), singletonCImpl.clientUtilProvider.get(),
              new via.rider.features.authentication.external.domain.sso_web.GetSsoWebIntegrationNameUseCase(singletonCImpl.localRiderConfigurationRepositoryProvider.get()),
              via.rider.features.authentication.external.di.ExternalLoginApiProvider.provideExternalLoginApi(singletonCImpl.apiRetrofitProvider.get())),
          singletonCImpl.jwtRepositoryProvider.get()));
      // Uses the single AuthenticationRepository.
      map.put(via.rider.features.authentication.ui.ChangePasswordViewModel.class, () -> new via.rider.features.authentication.ui.ChangePasswordViewModel(
          new via.rider.features.authentication.domain.ChangePasswordUseCase(singletonCImpl.authenticationRepositoryProvider.get())));
      // Gets its own InvalidateHistoryStates over the static trip state machine.
      map.put(via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel.class, () -> new via.rider.features.home_search_screen.viewmodel.FocusedFieldViewModel(
          singletonCImpl.heartBeatInfoRepositoryProvider.get(), singletonCImpl.addressTypeDataSourceProvider.get(),
          new via.rider.features.home_search_screen.usecase.state_machine.ClickAddressFieldUseCase(new via.rider.features.home_search_screen.usecase.state_machine.InvalidateHistoryStates(via.rider.statemachine.TripStateMachine.getInstance()), via.rider.statemachine.TripStateMachine.getInstance()),
          singletonCImpl.locationSelectionManagerProvider.get(), new via.rider.features.home_search_screen.usecase.state_machine.LegacyListenEditableStateUseCase()));
      map.put(via.rider.features.home_search_screen.viewmodel.InteractionsViewModel.class, () -> new via.rider.features.home_search_screen.viewmodel.InteractionsViewModel(
          singletonCImpl.isExpandedDataSourceProvider.get(), singletonCImpl.addressTypeDataSourceProvider.get(), singletonCImpl.getUserLocationSelectionProvider(),
          new via.rider.features.home_search_screen.usecase.state_machine.ResetDrawerStateUseCase(new via.rider.features.home_search_screen.usecase.state_machine.InvalidateHistoryStates(via.rider.statemachine.TripStateMachine.getInstance()), via.rider.statemachine.TripStateMachine.getInstance()),
          singletonCImpl.getSubServiceRepository()));
      map.put(via.rider.features.subservices.SubServicesViewModel.class, () -> new via.rider.features.subservices.SubServicesViewModel(singletonCImpl.getSubServiceRepository()));
      // The booking actions are built new per view model from the toggles, travel reasons, notes
      // and location selection; the delegates, deeplinks, use case and store are shared.
      map.put(via.rider.features.booking_flow.viewmodel.BookingFlowViewModel.class, () -> new via.rider.features.booking_flow.viewmodel.BookingFlowViewModel(
          singletonCImpl.context(), singletonCImpl.bookingScheduleRideSelectViewModelDelegateProvider.get(),
          singletonCImpl.bookingFlowModule.provideBookingFlowActions(singletonCImpl.localFeatureToggleRepositoryProvider.get(), singletonCImpl.travelReasonRepository2Provider.get(), singletonCImpl.notesRepositoryProvider.get(), singletonCImpl.getUserLocationSelectionProvider()),
          singletonCImpl.deeplinkRepositoryProvider.get(), singletonCImpl.refreshPassengerDefaultsUseCase(), singletonCImpl.bookingFlowUseCaseProvider.get(),
          singletonCImpl.bookingFlowStoreProvider.get(), singletonCImpl.bookingFlowActionsViewModelDelegateProvider.get()));
      map.put(via.rider.features.proposal.ui.ProposalsLoadingViewModel.class, () -> new via.rider.features.proposal.ui.ProposalsLoadingViewModel(
          singletonCImpl.eventPublisherProvider.get(), new via.rider.features.proposal.usecase.ProposalCameraUseCase(), singletonCImpl.getUserLocationSelectionProvider()));
      map.put(via.rider.features.proposal.ui.g1.class, () -> new via.rider.features.proposal.ui.g1(
          singletonCImpl.prescheduleRepositoryProvider.get(), singletonCImpl.getUserLocationSelectionProvider(), via.rider.statemachine.TripStateMachine.getInstance(),
          new via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase(singletonCImpl.flexityReaderConfigRepositoryProvider.get()),
          new via.rider.features.proposal.mapper.ProposalCtaMapper(singletonCImpl.bookingScheduleRideSelectViewModelDelegateProvider.get()),
          singletonCImpl.getTermsAndConditionsUseCase(),
          via.rider.features.proposal.di.ProposalTermsAndConditionsRepositoryFactory.provideProposalTermsAndConditionsRepository(new via.rider.features.proposal.di.ProposalModule(),
              singletonCImpl.accountCredentialsRepository(), singletonCImpl.cityManagerProvider.get(), singletonCImpl.clientUtilProvider.get(), singletonCImpl.getJwtDomain()),
          singletonCImpl.getDrawerRouter()));
      // The ride schedule repository comes from AppModule's factory on each creation.
      map.put(via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel.class, () -> new via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel(
          new via.rider.features.accept_proposals.usecase.AcceptProposalsUseCase(singletonCImpl.prescheduleRepositoryProvider.get(),
              via.rider.RideScheduleRepositoryFactory.provideRideScheduleRepository(singletonCImpl.appModule()))));
      map.put(via.rider.features.timeslots.viewmodel.j.class, () -> new via.rider.features.timeslots.viewmodel.j(singletonCImpl.bookingScheduleRideSelectViewModelDelegateProvider.get(),
          singletonCImpl.getUserLocationSelectionProvider(), singletonCImpl.timeslotMethodsRepositoryProvider.get(), singletonCImpl.proposalFlowHelperRepositoryProvider.get(),
          singletonCImpl.getAnalyticsTracker(), singletonCImpl.bookingFlowUseCaseProvider.get()));
      // The schedule step's check of a series' start against the days ahead the timeslots require.
      map.put(via.rider.features.timeslots.viewmodel.PrescheduleTimeslotsViewModel.class, () -> new via.rider.features.timeslots.viewmodel.PrescheduleTimeslotsViewModel(
          singletonCImpl.context().getResources(),
          new via.rider.features.timeslots.repo.PrescheduledTimeslotsRepositoryImpl(singletonCImpl.accountCredentialsRepository(), singletonCImpl.getJwtDomain(), singletonCImpl.clientUtilProvider.get()),
          singletonCImpl.timeslotMethodsRepositoryProvider.get(), via.rider.PreschedulingTimeslotsRepositoryFactory.providePreschedulingTimeslotsRepository(singletonCImpl.appModule()),
          via.rider.RideScheduleRepositoryFactory.provideRideScheduleRepository(singletonCImpl.appModule()),
          new via.rider.features.common.use_case.GetCityIdFromLocationUseCase(singletonCImpl.getLocalPolygonsRepository(), singletonCImpl.cityRepository()),
          singletonCImpl.proposalFlowHelperRepositoryProvider.get(), singletonCImpl.locationSelectionManagerProvider.get(), singletonCImpl.localFeatureToggleRepositoryProvider.get()));
      // The schedule step's pickup-time control: shown where the trip's booking types allow prebooking.
      map.put(via.rider.components.components.select_location_date_cta.SchedulerButtonViewModel.class, () -> new via.rider.components.components.select_location_date_cta.SchedulerButtonViewModel(
          singletonCImpl.application(), singletonCImpl.timeslotMethodsRepositoryProvider.get(), singletonCImpl.bookingFlowUseCaseProvider.get(),
          new via.rider.components.components.select_location_date_cta.ScheduleButtonStateMapper(singletonCImpl.context().getResources(),
              via.rider.PreschedulingTimeslotsRepositoryFactory.providePreschedulingTimeslotsRepository(singletonCImpl.appModule())),
          singletonCImpl.bookingScheduleRideSelectViewModelDelegateProvider.get(),
          new via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase(singletonCImpl.readFeatureToggleUseCase()), singletonCImpl.bookingFlowStoreProvider.get(),
          via.rider.infra.exception.ExceptionHandlerWrapper.getInstance()));
      map.put(via.rider.features.timeslots.viewmodel.BookingTimeslotsViewModel.class, () -> new via.rider.features.timeslots.viewmodel.BookingTimeslotsViewModel(
          singletonCImpl.application(), via.rider.PreschedulingTimeslotsRepositoryFactory.providePreschedulingTimeslotsRepository(singletonCImpl.appModule()),
          singletonCImpl.proposalFlowHelperRepositoryProvider.get(), singletonCImpl.getAnalyticsTracker(), singletonCImpl.getBookingFlowSaver(),
          singletonCImpl.bookingScheduleRideSelectViewModelDelegateProvider.get()));
      // Gets the single AnalyticsTracker.
      map.put(via.rider.features.consent_manager.viewmodel.ConsentManagerIntroViewModel.class, () -> new via.rider.features.consent_manager.viewmodel.ConsentManagerIntroViewModel(singletonCImpl.getAnalyticsTracker()));
      map.put(via.rider.account.viewmodel.EditAccountInfoViewModel.class, () -> new via.rider.account.viewmodel.EditAccountInfoViewModel(requestOtpLoginUseCase(), new via.rider.account.use_case.ValidatePhoneNumberUseCase()));
      // The log-out use case and FCM sync are the app-wide instances; the JWT checker is new.
      map.put(via.rider.account.viewmodel.AccountViewModel.class, () -> new via.rider.account.viewmodel.AccountViewModel(singletonCImpl.logOutUseCaseProvider.get(), singletonCImpl.fcmTokenSyncProvider.get(), singletonCImpl.getJwtDomain()));
      // The toolbar's payment method. Its click callback has no caller (logAccessFromScreen is never
      // called), so it does nothing.
      map.put(via.rider.features.payment_methods.viewmodel.CurrentPaymentMethodViewModel.class, () -> new via.rider.features.payment_methods.viewmodel.CurrentPaymentMethodViewModel(
          singletonCImpl.accountDataManagerProvider.get(), singletonCImpl.paymentMethodMapper(), singletonCImpl.getDefaultPaymentMethodIdUseCase(), singletonCImpl.getPaymentMethodByIdUseCase(),
          screen -> { }));
      // A method reference: each creation calls mapActivityViewModel(), as the other method
      // references below call theirs.
      map.put(via.rider.viewmodel.mapactivity.MapActivityViewModel.class, singletonCImpl::mapActivityViewModel);
      map.put(via.rider.viewmodel.IdleViewModel.class, singletonCImpl::idleViewModel);
      map.put(via.rider.viewmodel.FloatingPinViewModel.class, () -> new via.rider.viewmodel.FloatingPinViewModel(singletonCImpl.application(), singletonCImpl.getDrawerRouter(),
          via.rider.statemachine.TripStateMachine.getInstance(), singletonCImpl.mapLoadingStateProvider.get()));
      map.put(via.rider.viewmodel.TripGlobalViewModel.class, singletonCImpl::tripGlobalViewModel);
      map.put(via.rider.viewmodel.InfoViewsViewModel.class, () -> new via.rider.viewmodel.InfoViewsViewModel(singletonCImpl.application(), singletonCImpl.heartBeatInfoRepositoryProvider.get()));
      map.put(via.rider.features.home_search_screen.viewmodel.HomeSearchViewModel.class, singletonCImpl::homeSearchViewModel);
      // The home search drawer's schedule (prebooking entry) view model.
      map.put(via.rider.features.home_search_screen.viewmodel.HomeScheduleViewModel.class, () -> new via.rider.features.home_search_screen.viewmodel.HomeScheduleViewModel(
          new via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase(singletonCImpl.readFeatureToggleUseCase()), singletonCImpl.bookingFlowStoreProvider.get(),
          singletonCImpl.bookingScheduleRideSelectViewModelDelegateProvider.get(), singletonCImpl.getPassengersAndLuggageFeature(), singletonCImpl.analyticsFacade(),
          singletonCImpl.getRiderIdResolver(), singletonCImpl.getSubServiceRepository()));
      map.put(via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel.class, () -> new via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel(
          singletonCImpl.suggestionsListViewModelUseCases(), singletonCImpl.addressTypeDataSourceProvider.get(), singletonCImpl.getUserLocationSelectionProvider(),
          singletonCImpl.locationProvider.get(), singletonCImpl.refreshEventDataSourceProvider.get()));
      map.put(via.rider.features.home_search_screen.viewmodel.SearchBookingChipsViewModel.class, () -> new via.rider.features.home_search_screen.viewmodel.SearchBookingChipsViewModel(
          new via.rider.features.booking_flow.usecases.IsImprovedPrebookingFlowEnabledUseCase(singletonCImpl.readFeatureToggleUseCase()), singletonCImpl.bookingFlowStoreProvider.get(),
          singletonCImpl.analyticsFacade(), singletonCImpl.getRiderIdResolver(), singletonCImpl.getSubServiceRepository(), singletonCImpl.getTimeslotsRepository()));
      map.put(via.rider.features.map.setonmap.SetOnMapViewModel.class, () -> new via.rider.features.map.setonmap.SetOnMapViewModel(via.rider.statemachine.TripStateMachine.getInstance(),
          singletonCImpl.locationSelectionManagerProvider.get()));
      map.put(via.rider.features.poi.viewmodel.PoiViewModel.class, () -> new via.rider.features.poi.viewmodel.PoiViewModel(singletonCImpl.getPoiRepository(),
          via.rider.statemachine.TripStateMachine.getInstance(), singletonCImpl.locationSelectionManagerProvider.get(), singletonCImpl.isRoutePermittedUseCase(),
          new via.rider.features.home_search_screen.usecase.IsLocationCategoriesEnabledUseCase(singletonCImpl.readFeatureToggleUseCase())));
      // The tutorial repository uses a plain private preferences file of its own, outside the
      // encrypted-store fallback.
      map.put(via.rider.features.tutorial.viewmodel.TutorialOverlayViewModel.class, () -> new via.rider.features.tutorial.viewmodel.TutorialOverlayViewModel(
          new via.rider.features.tutorial.repository.TutorialRepository(singletonCImpl.context(), singletonCImpl.context().getSharedPreferences("via_tutorials", Context.MODE_PRIVATE))));
      map.put(via.rider.features.upcomingrides.view_model.UpcomingRidesBannerViewModel.class, singletonCImpl::upcomingRidesBannerViewModel);
      map.put(via.rider.features.trip_details.viewmodel.TripDetailsViewModel2.class, () -> new via.rider.features.trip_details.viewmodel.TripDetailsViewModel2(singletonCImpl.getDrawerRouter()));
      // Edit-ride API on the main Retrofit, the single edit-ride repository and a new
      // fast-heartbeat requester.
      map.put(via.rider.features.edit_ride_in_wfr.EditRideViewModel.class, () -> new via.rider.features.edit_ride_in_wfr.EditRideViewModel(
          via.rider.EditRideApiFactory.provideEditRideApi(singletonCImpl.networkModule2(), singletonCImpl.apiRetrofitProvider.get()),
          singletonCImpl.editRideRepositoryProvider.get(), singletonCImpl.getHeartBeatRepository()));
      map.put(via.rider.features.im_late.viewmodel.ImLateViewModel.class, () -> new via.rider.features.im_late.viewmodel.ImLateViewModel(
          new via.rider.features.im_late.use_case.ImLateToggleUseCase(singletonCImpl.readFeatureToggleUseCase()),
          via.rider.features.im_late.di.ImLateRepositoryFactory.provideRepository(new via.rider.features.im_late.di.ImLateModule(), singletonCImpl.accountCredentialsRepository(),
              singletonCImpl.clientUtilProvider.get(), singletonCImpl.cityManagerProvider.get(), singletonCImpl.getJwtDomain()),
          new via.rider.features.timeslots.repo.PrescheduledTimeslotsRepositoryImpl(singletonCImpl.accountCredentialsRepository(), singletonCImpl.getJwtDomain(), singletonCImpl.clientUtilProvider.get()),
          singletonCImpl.cityManagerProvider.get(), singletonCImpl.getHeartBeatRepository()));
      map.put(via.rider.features.share_my_ride.viewmodel.a.class, () -> new via.rider.features.share_my_ride.viewmodel.a(
          new via.rider.features.splash.usecase.RemoteShareConfigurationsRepository(singletonCImpl.accountCredentialsRepository(), singletonCImpl.getJwtDomain(),
              singletonCImpl.cityManagerProvider.get(), singletonCImpl.clientUtilProvider.get())));
      map.put(via.rider.features.ride_capping.view_model.RideCappingServicesListViewModel.class, () -> new via.rider.features.ride_capping.view_model.RideCappingServicesListViewModel(
          singletonCImpl.accountDataManagerProvider.get(), singletonCImpl.flexityReaderConfigRepositoryProvider.get(),
          new via.rider.features.ride_capping.usecase.RideCappingReloadAccountListenerUseCase(singletonCImpl.accountDataManagerProvider.get(), singletonCImpl.getSubServiceRepository(), singletonCImpl.getDrawerRouter()),
          new via.rider.features.ride_capping.usecase.RideCappingReloadAccountTriggerUseCase(singletonCImpl.accountDataManagerProvider.get())));
      // paymentRepository() and getJwtDomain() are read several times; the first returns one
      // instance each time, the second a new checker on every read.
      map.put(via.rider.features.payments.viewmodel.AddPaymentMethodViewModel.class, () -> new via.rider.features.payments.viewmodel.AddPaymentMethodViewModel(
          new via.rider.features.payments.usecase.GetAvailablePaymentMethodsToAddUseCase(singletonCImpl.cityManagerProvider.get(), singletonCImpl.paymentRepository(), singletonCImpl.accountCredentialsRepository(),
              singletonCImpl.getJwtDomain(), singletonCImpl.clientUtilProvider.get(), singletonCImpl.analyticsFacade()),
          singletonCImpl.paymentRepository(), new via.rider.features.payments.usecase.AddPaymentMethodErrorHandlingUseCase(singletonCImpl.analyticsFacade()),
          singletonCImpl.accountDataManagerProvider.get(), singletonCImpl.accountCredentialsRepository(), singletonCImpl.getJwtDomain(), singletonCImpl.cityManagerProvider.get(), singletonCImpl.clientUtilProvider.get()));
      // The history repository is made per creation, with its API on the main Retrofit.
      map.put(via.rider.features.history.list.presentation.HistoryListViewModel.class, () -> new via.rider.features.history.list.presentation.HistoryListViewModel(singletonCImpl.application(),
          new via.rider.features.history.RideHistoryRepositoryFactory().createRideHistoryRepository(singletonCImpl.application(),
              via.rider.RideHistoryApiFactory.provideRideHistoryApi(singletonCImpl.networkModule2(), singletonCImpl.apiRetrofitProvider.get()), singletonCImpl.getSubServiceRepository(), singletonCImpl.getAuthenticationDomain()),
          singletonCImpl.analyticsFacade()));
      map.put(via.rider.features.feedback.FeedbackViewModel.class, () -> new via.rider.features.feedback.FeedbackViewModel(singletonCImpl.accountCredentialsRepository(), singletonCImpl.getJwtDomain(),
          singletonCImpl.clientUtilProvider.get(), singletonCImpl.rideFeedbackSQLRepository(), singletonCImpl.lastFeedbackRepository(), via.rider.statemachine.TripStateMachine.getInstance()));
      // A constructor reference with no arguments.
      map.put(via.rider.features.alternative_lines.AlternativeLinesViewModel.class, via.rider.features.alternative_lines.AlternativeLinesViewModel::new);
      return map;
    }

    private via.rider.features.authentication.otp.domain.RequestOtpLoginUseCase requestOtpLoginUseCase() {
      return new via.rider.features.authentication.otp.domain.RequestOtpLoginUseCase(otpRepository());
    }

    /**
     * New per call, so the request and verify use cases never share an OTP repository instance.
     */
    private via.rider.features.authentication.otp.domain.OtpRepository otpRepository() {
      return new via.rider.features.authentication.otp.data.OtpRepositoryImpl(singletonCImpl.accountCredentialsRepository(), singletonCImpl.getJwtDomain(),
          singletonCImpl.clientUtilProvider.get(), singletonCImpl.localRiderConfigurationRepositoryProvider.get(), singletonCImpl.cityManagerProvider.get(),
          via.rider.features.authentication.otp.di.OtpApiProvider.provideOtpApi(singletonCImpl.apiRetrofitProvider.get()), singletonCImpl.getSubServiceSelectionUseCase(), singletonCImpl.jwtRepositoryProvider.get());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here uses assisted injection.
      return Collections.emptyMap();
    }
  }

  // ---- service component ----

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // The service must be set first, or IllegalStateException; each service gets a new
      // ServiceCImpl.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl);
    }
  }

  private static final class ServiceCImpl extends ServiceEntryPointComponent {
    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Delegates to SingletonCImpl, so the service gets the app-wide instances.
     */
    @Override
    public void inject(via.rider.features.user_engagement.push_notifications.ViaFirebaseMessagingService viaFirebaseMessagingService) {
      singletonCImpl.injectViaFirebaseMessagingService(viaFirebaseMessagingService);
    }
  }
}
