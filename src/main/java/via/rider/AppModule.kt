/*
 * Builds the app-wide objects (repositories, use cases, caches, system services and preference
 * stores), each method returning one object made from its arguments. Several methods feed others:
 * EncryptedPreferencesFactory yields the encrypted stores, SharedPreferences plus Gson yield the
 * caches, CityCache yields CityManager, and CityManager with the credential and JWT checkers
 * yields the city, toggle and configuration repositories. The two bind methods return the object
 * they receive under an interface type, so its users share that one instance. Many methods return
 * an existing instance from getInstance, a container or the application instead of constructing a
 * new one. Several cast the given Context or Application to RiderApplication, so they need the
 * application object itself.
 */
package via.rider

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.google.gson.Gson
import com.pelvevan.design_system.ColorPalette2
import com.pelvevan.design_system.ColorPaletteProvider
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.account.AccountCredentialsRepository
import via.rider.account.data_manager.AccountDataManager
import via.rider.activities.searchingfordriver.usecase.SearchingForDriverUseCase
import via.rider.analytics.AnalyticsEventsTracker
import via.rider.background.manager.AppForegroundTracker
import via.rider.common.PersonNameFormatter
import via.rider.common.accessibility.interactors.LoadingAnnouncer
import via.rider.common.sharedpreferences.EncryptedPreferencesFactory
import via.rider.components.components.homescreen_passengers.HomePassengersChipRepository
import via.rider.eventbus.EventPublisher
import via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.cancellation.mapper.CancellationFeeMapper
import via.rider.features.cancellation.use_case.FlexityCancellationChecker
import via.rider.features.cancellation.usecase.CancelButtonLabelProvider
import via.rider.features.city.CachedCityStore
import via.rider.features.city.CityManager
import via.rider.features.common.repository.CityRepository
import via.rider.features.common.repository.FeatureTogglesRepository
import via.rider.features.common.repository.RemoteCityRepository2
import via.rider.features.common.repository.RiderConfigurationRepository
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.heartbeat.HeartBeatFastRequester
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.heartbeat.HeartBeatInfoRepositoryImpl
import via.rider.features.heartbeat.HeartBeatManagerImpl
import via.rider.features.heartbeat.HeartBeatPoller
import via.rider.features.heartbeat.mapper.HeartbeatMapper
import via.rider.features.heartbeat.network.HeartBeatApi
import via.rider.features.history.GetHistoryEventLogoInfoUseCase
import via.rider.features.home_search_screen.usecase.ObserveManualSelectionAddressNeededUseCase
import via.rider.features.msp.usecase.LoadManualSelectionPolygonListStateUseCase
import via.rider.features.navigation_drawer.NavDrawerManager
import via.rider.features.notifications.NotificationsRepository
import via.rider.features.notifications.NotificationsRepositoryApi33
import via.rider.features.notifications.NotificationsRepositoryLegacy
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegateImpl
import via.rider.features.passengers_and_luggage.network.PassengersAndLuggageApi
import via.rider.features.passengers_and_luggage.usecase.GetPassengersAndLuggageUseCase
import via.rider.features.passengers_and_luggage.usecase.PassengersAndLuggageRepository
import via.rider.features.payments.usecase.PaymentsUseCase
import via.rider.features.service_area.repo.manual_selection.ManualSelectionWhitelistsRepository
import via.rider.features.service_area.repo.manual_selection.ManualSelectionWhitelistsRepositoryFactory
import via.rider.features.splash.usecase.cache.CityCache
import via.rider.features.splash.usecase.cache.FeatureTogglesCache
import via.rider.features.splash.usecase.cache.RiderConfigCache
import via.rider.features.user_engagement.analytics.AnalyticsSessionState
import via.rider.features.web_verification.repository.WebVerificationRepository
import via.rider.features.web_verification.repository.WebVerificationRepositoryFactory
import via.rider.features.zoom_button.MapElementsSizeAdapter
import via.rider.frontend.interceptors.HttpInterceptor
import via.rider.frontend.network.NetworkDependencies
import via.rider.infra.exception.ExceptionHandlerWrapper
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.managers.SettingsManager
import via.rider.repository.AddressHistoryRepository
import via.rider.repository.AnalyticsRepository
import via.rider.repository.IsInLogoutFlowRepository
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.LocalRiderConfigurationRepository
import via.rider.repository.LoginEmailRepository
import via.rider.repository.NewViaPassRepository
import via.rider.repository.NotesRepository
import via.rider.repository.PlusOneTypeRepository
import via.rider.repository.PreschedulingTimeslotsRepository
import via.rider.repository.ProposalsRepository
import via.rider.repository.RideDetailsRepository
import via.rider.repository.RideInfoRepository
import via.rider.repository.RideProposalRepository
import via.rider.repository.RideRepository
import via.rider.repository.RideScheduleRepository
import via.rider.repository.ShareConfigurationRepository
import via.rider.repository.TravelReasonRepository
import via.rider.repository.UserPhotoRepository
import via.rider.repository.repository.RepositoriesContainer
import via.rider.statemachine.TripStateMachine
import via.rider.util.ClientUtil
import via.rider.util.LocationProvider
import via.rider.util.ViaLocationProvider2
import via.rider.viewmodel.mapactivity.LocationSelectionManager
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * Holds no fields, so no result depends on earlier calls; any sharing comes from the getInstance
 * lookups and from callers reusing what a method returned.
 */
@StabilityInferred(parameters = 1)
class AppModule {

  /**
   * The store name is a fixed string, so every call asks the factory for the same named store;
   * changing the string would request a different store and leave earlier values unread.
   */
  fun provideFlexityReaderConfigPrefs(encryptedSharedPrefsFactory: EncryptedPreferencesFactory): SharedPreferences {
    return encryptedSharedPrefsFactory.createEncryptedPreferences("via.rider.repository.RIDER_FLEXITY_READER_CONFIGURATION_PREFS")
  }

  /**
   * The tracker made here is the kind passed as backgroundManager to provideHeartBeatManager,
   * which uses it alongside the account, location and heartbeat dependencies.
   */
  fun provideBackgroundManager(riderAnalyticsTracker: AnalyticsFacade): AppForegroundTracker {
    return AppForegroundTracker(riderAnalyticsTracker)
  }

  /**
   * The Kotlin module lets Jackson bind JSON to Kotlin constructors, and disabling
   * FAIL_ON_UNKNOWN_PROPERTIES makes any JSON field with no matching property get skipped instead
   * of throwing during deserialization.
   */
  fun provideObjectMapper(): ObjectMapper {
    return ObjectMapper().registerKotlinModule()
      .registerModule(SimpleModule())
      .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
  }

  /**
   * Returns a label provider rather than a use case; it turns cancellation-fee data, via the
   * mapper, into button text using the given context.
   */
  fun provideCancellationUseCase(
    appContext: Context,
    mapper: CancellationFeeMapper,
  ): CancelButtonLabelProvider {
    return CancelButtonLabelProvider(appContext, mapper)
  }

  /**
   * Hands back RemoteCityRepository2 typed as CityRepository, so callers depend only on the
   * interface; the argument order here (account, JWT checker, city manager, ClientUtil) must match
   * the constructor.
   */
  fun provideCityAccountRepository(
    accountRepository: AccountCredentialsRepository,
    isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    cityManager: CityManager,
    clientUtil: ClientUtil,
  ): CityRepository {
    return RemoteCityRepository2(
      accountRepository,
      isUserJwtAuthenticatedUseCase,
      cityManager,
      clientUtil
    )
  }

  /**
   * The repository built here is what provideGetPassengersAndLuggageUseCase expects as its second
   * argument, the source of default passenger and luggage values.
   */
  fun provideDefaultPassengersAndLuggageUseCase(
    context: Context,
    featureToggleRepository: LocalFeatureToggleRepository,
    deeplinkRepository: DeeplinkRepository,
  ): PassengersAndLuggageRepository {
    return PassengersAndLuggageRepository(
      context,
      featureToggleRepository,
      deeplinkRepository
    )
  }

  fun provideHistoryEventLogoInfoUseCase(getProposalOptionUseCase: GetProposalOptionUseCase): GetHistoryEventLogoInfoUseCase {
    return GetHistoryEventLogoInfoUseCase(getProposalOptionUseCase)
  }

  /**
   * Of the methods here, only provideLokaliseResources returns Resources, so when it supplies this
   * argument names are formatted with the application's localizedResources.
   */
  fun provideRiderCommonUtils(
    viaRiderResources: Resources,
    localRiderConfigurationRepository: LocalRiderConfigurationRepository,
  ): PersonNameFormatter {
    return PersonNameFormatter(viaRiderResources, localRiderConfigurationRepository)
  }

  /**
   * Combines toggles, defaults, heartbeat info and the network API; the heartbeat argument is the
   * interface that bindHeartBeatRepository maps to HeartBeatInfoRepositoryImpl.
   */
  fun provideGetPassengersAndLuggageUseCase(
    featureToggleRepository: LocalFeatureToggleRepository,
    getDefaultPassengersAndLuggageUseCase: PassengersAndLuggageRepository,
    heartbeatInfoRepository: HeartBeatInfoRepository,
    passengersAndLuggageApi: PassengersAndLuggageApi,
  ): GetPassengersAndLuggageUseCase {
    return GetPassengersAndLuggageUseCase(
      featureToggleRepository,
      getDefaultPassengersAndLuggageUseCase,
      heartbeatInfoRepository,
      passengersAndLuggageApi,
    )
  }

  /**
   * A default-configured Gson; the same type is passed to RiderConfigCache, CityCache and
   * FeatureTogglesCache for their JSON.
   */
  fun provideGson(): Gson = Gson()

  /**
   * Returns HeartBeatManagerImpl as the HeartBeatPoller interface; it reads the logged-in account,
   * foreground state and location, calls HeartBeatApi and maps responses with HeartbeatMapper into
   * the heartbeat info repository.
   */
  fun provideHeartBeatManager(
    accountManager: AccountDataManager,
    heartbeatInfoRepository: HeartBeatInfoRepository,
    backgroundManager: AppForegroundTracker,
    locationProvider: ViaLocationProvider2,
    heartbeatResponseMapper: HeartbeatMapper,
    heartBeatApi: HeartBeatApi,
  ): HeartBeatPoller {
    return HeartBeatManagerImpl(
      accountManager, heartbeatInfoRepository, backgroundManager,
      locationProvider, heartbeatResponseMapper, heartBeatApi
    )
  }

  /**
   * Returns the same object it was given, so the poller, the fast requester and the passengers use
   * case all work on the HeartBeatInfoRepositoryImpl instance supplied here.
   */
  fun bindHeartBeatRepository(repo: HeartBeatInfoRepositoryImpl): HeartBeatInfoRepository = repo

  fun providePaymentsUseCase(
    context: Context,
    localRiderConfigurationRepository: LocalRiderConfigurationRepository,
  ): PaymentsUseCase {
    return PaymentsUseCase(context, localRiderConfigurationRepository)
  }

  fun provideCancellationTimingUseCase(
    localRiderConfigurationRepository: LocalRiderConfigurationRepository,
  ): FlexityCancellationChecker {
    return FlexityCancellationChecker(localRiderConfigurationRepository)
  }

  /**
   * Takes RiderApplication rather than Application; provideViaApplication supplies that type by
   * casting.
   */
  fun provideLoadManualSelectionPolygonListStateUseCase(
    application: RiderApplication,
    observeManualSelectionAddressNeededUseCase: ObserveManualSelectionAddressNeededUseCase,
    manualSelectionOptionsRepository: ManualSelectionWhitelistsRepository,
    legacyNetworkingDI: NetworkDependencies,
  ): LoadManualSelectionPolygonListStateUseCase {
    return LoadManualSelectionPolygonListStateUseCase(
      application,
      observeManualSelectionAddressNeededUseCase,
      manualSelectionOptionsRepository,
      legacyNetworkingDI,
    )
  }

  fun provideLoginEmailRepository(appContext: Context): LoginEmailRepository {
    return LoginEmailRepository(appContext)
  }

  /**
   * Returns the shared instance from getInstance, so every caller sees the same logout-flow state
   * instead of a fresh object.
   */
  fun provideIsInLogoutFlowRepository(appContext: Context): IsInLogoutFlowRepository {
    return IsInLogoutFlowRepository.getInstance(appContext)
  }

  /**
   * The factory's getInstance returns the whitelist repository, and the result is also what
   * provideLoadManualSelectionPolygonListStateUseCase takes as manualSelectionOptionsRepository.
   */
  fun provideManualSelectionRepository(
    application: Application,
  ): ManualSelectionWhitelistsRepository {
    return ManualSelectionWhitelistsRepositoryFactory.getInstance(application)
  }

  fun provideZoomButtonManager(context: Context): MapElementsSizeAdapter {
    return MapElementsSizeAdapter(context)
  }

  fun provideNavDrawerManager(): NavDrawerManager {
    return NavDrawerManager()
  }

  fun provideNewViaPassRepository(appContext: Context): NewViaPassRepository {
    return NewViaPassRepository(appContext)
  }

  fun provideNotesRepository(): NotesRepository {
    return NotesRepository()
  }

  /**
   * Chooses by platform level: with SDK_INT 33 (TIRAMISU) or higher the Api33 variant is built,
   * with 32 or lower the legacy one; both wrap a NotificationManagerCompat from the same context.
   */
  fun provideNotificationsRepository(context: Context): NotificationsRepository {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return NotificationsRepositoryApi33(NotificationManagerCompat.from(context))
    }

    return NotificationsRepositoryLegacy(NotificationManagerCompat.from(context))
  }

  /**
   * getSystemService(Class) can yield null, so instead of returning null from a non-null function
   * it throws IllegalStateException naming the missing class.
   */
  fun provideNotificationManager(context: Context): NotificationManager {
    return context.getSystemService(NotificationManager::class.java)
      ?: throw IllegalStateException("${NotificationManager::class.java} not found!")
  }

  /**
   * The version string comes from the OkHttp library linked into the build, not from app
   * configuration.
   */
  fun provideOkHttpVersion(): String {
    return okhttp3.OkHttp.VERSION
  }

  fun providePlusOneTypeRepository(context: Context): PlusOneTypeRepository {
    return PlusOneTypeRepository(context)
  }

  /**
   * The single factory whose output feeds the flexity, splash and FCM encrypted stores below.
   */
  fun provideEncryptedSharedPrefsFactory(application: Application): EncryptedPreferencesFactory {
    return EncryptedPreferencesFactory(application)
  }

  fun providePreschedulingTimeslotsRepository(): PreschedulingTimeslotsRepository {
    return PreschedulingTimeslotsRepository.getInstance()
  }

  /**
   * Same pattern as bindHeartBeatRepository: the LocationSelectionManager passed in is returned as
   * UserLocationSelectionProvider, so both types refer to one object.
   */
  fun bindMapActivityRepository(repo: LocationSelectionManager): UserLocationSelectionProvider =
    repo

  /**
   * Taken from the shared RepositoriesContainer, so it is the same proposals repository any other
   * container user reads.
   */
  fun provideProposalsRepository(): ProposalsRepository {
    return RepositoriesContainer.getInstance().proposalsRepository
  }

  fun provideMapActivityRepository(): LocationSelectionManager {
    return LocationSelectionManager()
  }

  /**
   * Unlike provideClientRepository, this builds its own ClientUtil from the context instead of
   * taking one as a parameter, so it never receives the object from provideClientUtil.
   */
  fun provideContextRepository(
    context: Context,
    cityManager: CityManager,
    accountRepository: AccountCredentialsRepository,
    isUserJwtAuthenticatedUseCase: JwtSessionChecker,
  ): FeatureTogglesRepository {
    return FeatureTogglesRepository(
      accountRepository,
      isUserJwtAuthenticatedUseCase,
      cityManager,
      ClientUtil(context)
    )
  }

  fun provideFrontendInterceptor(): HttpInterceptor {
    return HttpInterceptor()
  }

  /**
   * The cast throws ClassCastException unless appContext is the RiderApplication object itself,
   * such as when an Activity context is passed.
   */
  fun provideLokaliseResources(appContext: Context): Resources {
    return (appContext as RiderApplication).localizedResources
  }

  fun provideAddressHistoryRepository(appContext: Context): AddressHistoryRepository {
    return AddressHistoryRepository(appContext)
  }

  fun provideRideDetailsRepository(appContext: Context): RideDetailsRepository {
    return RideDetailsRepository(appContext)
  }

  fun provideAnalyticsRepository(context: Context): AnalyticsRepository {
    return AnalyticsRepository(context)
  }

  fun provideRideInfoRepository(appContext: Context): RideInfoRepository {
    return RideInfoRepository(appContext)
  }

  /**
   * The API level as a decimal string; for example SDK_INT 34 gives "34".
   */
  fun provideSdkVersion(): String {
    return Build.VERSION.SDK_INT.toString()
  }

  fun provideRideProposalRepository(appContext: Context): RideProposalRepository {
    return RideProposalRepository(appContext)
  }

  fun provideAccessibilityInteractor(app: RiderApplication): LoadingAnnouncer {
    return LoadingAnnouncer(app)
  }

  fun provideRideRepository(context: Context): RideRepository {
    return RideRepository(context)
  }

  // Falls back to the non-localized label when the app has no label resource.
  fun provideAppLabel(appContext: Context): String {
    // A label resource id of 0 means the manifest declares no string resource for the label, which
    // is the case the existing comment covers.
    val labelRes = appContext.applicationInfo.labelRes
    return if (labelRes == 0) {
      appContext.applicationInfo.nonLocalizedLabel.toString()
    } else {
      // getString resolves the label against the context's current configuration, so it follows
      // the device language.
      appContext.getString(labelRes)
    }
  }

  fun provideRideScheduleRepository(): RideScheduleRepository {
    return RideScheduleRepository.getInstance()
  }

  fun provideVersionName(context: Context): String {
    return ClientUtil.versionName(context)
  }

  fun provideUserEngagementAnalytics(): AnalyticsSessionState {
    return AnalyticsSessionState()
  }

  /**
   * Returns the Impl as the delegate interface; the feature-toggle, use-case and deeplink
   * arguments are the objects built by provideFeatureToggleRepository,
   * provideGetPassengersAndLuggageUseCase and the deeplink repository.
   */
  fun providePassengerAndLuggageSelectionDelegate(
    localFeatureToggleRepository: LocalFeatureToggleRepository,
    getPassengersAndLuggageUseCase: GetPassengersAndLuggageUseCase,
    riderAnalyticsTracker: AnalyticsFacade,
    analyticsLogFactory: AnalyticsEventsTracker,
    deeplinkRepository: DeeplinkRepository,
    homePassengersChipRepository: HomePassengersChipRepository,
  ): PassengerAndLuggageSelectionDelegate {
    return PassengerAndLuggageSelectionDelegateImpl(
      localFeatureToggleRepository,
      getPassengersAndLuggageUseCase,
      riderAnalyticsTracker,
      analyticsLogFactory,
      deeplinkRepository,
      homePassengersChipRepository,
    )
  }

  /**
   * Reads and writes whichever SharedPreferences it is given; this module produces several stores
   * (plain splash, encrypted splash, flexity, FCM), each under a different name.
   */
  fun provideSplashEntryCache(
    sharedPreferences: SharedPreferences,
    gson: Gson,
  ): RiderConfigCache {
    return RiderConfigCache(sharedPreferences, gson)
  }

  /**
   * Joins version name and build number with a plus sign; for example version "5.2.0" and build
   * 1234 give "5.2.0+1234".
   */
  fun provideDeviceInfo(context: Context): String {
    return "${ClientUtil.versionName(context)}+${ClientUtil.buildNumber(context)}"
  }

  fun provideSearchingForDriverUseCase(rideInfoRepository: RideInfoRepository): SearchingForDriverUseCase {
    return SearchingForDriverUseCase(rideInfoRepository)
  }

  /**
   * Same store-and-Gson pair as the other caches, plus a context.
   */
  fun provideCityCache(
    sharedPreferences: SharedPreferences,
    gson: Gson,
    context: Context,
  ): CityCache {
    return CityCache(sharedPreferences, gson, context)
  }

  fun provideSessionManager(context: Context): SettingsManager {
    return SettingsManager.getInstance(context)
  }

  /**
   * CachedCityStore is backed by the CityCache passed in, and the resulting CityManager is the one
   * the city, feature-toggle and configuration repositories take.
   */
  fun provideCityManager(cityDataCache: CityCache): CityManager {
    return CachedCityStore(cityDataCache)
  }

  fun provideShareConfigurationRepository(appContext: Context): ShareConfigurationRepository {
    return ShareConfigurationRepository(appContext)
  }

  fun provideClientUtil(appContext: Context): ClientUtil {
    return ClientUtil(appContext)
  }

  /**
   * A plain, unencrypted preferences file; MODE_PRIVATE limits access to this app. Its name
   * differs from the encrypted splash store, so the two never share values.
   */
  fun provideSplashSharedPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences("VIA_SPLASH_SHARED_PREFS", Context.MODE_PRIVATE)
  }

  fun provideAppManager(): ConcessionPlusOneResponseManager {
    return ConcessionPlusOneResponseManager.getInstance()
  }

  fun provideTripStateMachine(): TripStateMachine {
    return TripStateMachine.getInstance()
  }

  /**
   * Same four inputs as provideCityAccountRepository, but the ClientUtil is the one passed in
   * rather than a new one.
   */
  fun provideClientRepository(
    accountRepository: AccountCredentialsRepository,
    cityManager: CityManager,
    clientUtil: ClientUtil,
    isUserJwtAuthenticatedUseCase: JwtSessionChecker,
  ): RiderConfigurationRepository {
    return RiderConfigurationRepository(
      accountRepository,
      isUserJwtAuthenticatedUseCase,
      cityManager,
      clientUtil
    )
  }

  fun provideTravelReasonRepository(context: Context): TravelReasonRepository {
    return TravelReasonRepository.getInstance(context)
  }

  /**
   * getSystemService(String) returns an untyped value; the cast throws if the service is missing
   * instead of returning null.
   */
  fun provideConnectivityManager(appContext: Context): ConnectivityManager {
    return appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }

  fun provideUserPhotoRepository(appContext: Context): UserPhotoRepository {
    return UserPhotoRepository(appContext)
  }

  /**
   * Constructs a new instance on every call; the heartbeat state is shared only when callers pass
   * one returned instance to bindHeartBeatRepository and everything downstream.
   */
  fun provideHeartBeatInfoRepository(): HeartBeatInfoRepositoryImpl = HeartBeatInfoRepositoryImpl()

  /**
   * Returns the LocationProvider singleton under the ViaLocationProvider2 type that
   * provideHeartBeatManager expects.
   */
  fun provideLocationProvider(): ViaLocationProvider2 {
    return LocationProvider.getInstance()
  }

  fun provideDeviceName(clientUtil: ClientUtil): String {
    return clientUtil.deviceName
  }

  /**
   * Throws ClassCastException if the Application is not a RiderApplication; the methods that take
   * RiderApplication rely on this cast.
   */
  fun provideViaApplication(application: Application): RiderApplication {
    return application as RiderApplication
  }

  /**
   * Encrypted counterpart of the splash store, under a separate name so its contents stay apart
   * from the plain file.
   */
  fun provideEncryptedSplashPreferences(encryptedSharedPrefsFactory: EncryptedPreferencesFactory): SharedPreferences {
    return encryptedSharedPrefsFactory.createEncryptedPreferences(
      "VIA_SPLASH_SHARED_PREFS_encrypted"
    )
  }

  /**
   * The palette token is resolved for this context by the provider singleton.
   */
  fun provideDesignSystem(appContext: Context): ColorPalette2 {
    return ColorPaletteProvider.getInstance().getToken(appContext)
  }

  /**
   * Returns the application's own event bus, so every holder publishes on one shared bus; the cast
   * has the same requirement as provideLokaliseResources.
   */
  fun provideEventBus(appContext: Context): EventPublisher {
    return (appContext as RiderApplication).eventBus
  }

  fun provideWebVerificationRepository(appContext: Context): WebVerificationRepository {
    return WebVerificationRepositoryFactory.getInstance(appContext)
  }

  fun provideExceptionHandler(): ExceptionHandlerWrapper {
    return ExceptionHandlerWrapper.getInstance()
  }

  /**
   * WorkManager.getInstance returns the process-wide WorkManager for the context.
   */
  fun provideWorkManager(context: Context): WorkManager {
    return WorkManager.getInstance(context)
  }

  /**
   * Takes the same heartbeat info interface as the poller, so both act on one repository when the
   * bound instance is reused.
   */
  fun provideHeartBeatResponseHandler(heartbeatInfoRepository: HeartBeatInfoRepository): HeartBeatFastRequester {
    return HeartBeatFastRequester(heartbeatInfoRepository)
  }

  /**
   * Fixed store name, so each call requests the same encrypted store from the factory.
   */
  fun provideFcmTokenPrefs(encryptedSharedPrefsFactory: EncryptedPreferencesFactory): SharedPreferences {
    return encryptedSharedPrefsFactory.createEncryptedPreferences("GET_IS_FCM_TOKEN_SAVED_IN_SERVER_SHARED_PREFS_NAME")
  }

  /**
   * The toggle repository reads through FeatureTogglesCache; it is the
   * LocalFeatureToggleRepository given to the passengers repository, use case and delegate.
   */
  fun provideFeatureToggleRepository(
    featureTogglesCache: FeatureTogglesCache,
  ): LocalFeatureToggleRepository {
    return LocalFeatureToggleRepository(featureTogglesCache)
  }

  /**
   * Chain start for toggles: SharedPreferences plus Gson make this cache, which
   * provideFeatureToggleRepository then wraps.
   */
  fun provideFeatureTogglesCache(sharedPreferences: SharedPreferences, gson: Gson): FeatureTogglesCache {
    return FeatureTogglesCache(sharedPreferences, gson)
  }
}
