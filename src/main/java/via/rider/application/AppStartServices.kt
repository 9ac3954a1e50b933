/*
 * Collects the app's startup dependencies from the component entry point and builds the
 * service-area and network setup from them. Construction reads every field from the component in
 * declaration order and initializes the repositories container at once.
 * AppStartupInitializer.startApp reads the public fields and calls initServiceAreaModules,
 * initNetwork and initLokaliseResources. The two lateinit modules throw
 * UninitializedPropertyAccessException if they are read before initServiceAreaModules runs.
 * lokaliseResources stays null until initLokaliseResources runs.
 */
package via.rider.application

import com.lokalise.sdk.LokaliseResources
import via.rider.RiderApplication
import via.rider.RiderComponentEntryPoint
import via.rider.features.service_area.module.ServiceAreaModule
import via.rider.features.service_area.module.ServiceAreaModuleProvider
import via.rider.features.service_area.module.ServiceAreaRepository
import via.rider.features.service_area.module.ServiceAreaViewModelProvider
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCaseImpl
import via.rider.frontend.NetworkInitializer
import via.rider.repository.repository.RepositoriesContainer

@Suppress("kotlin:S1118")
class AppStartServices(private val application: RiderApplication) {

    /**
     * Declared first because every property below is initialized from it, and Kotlin runs property
     * initializers from top to bottom.
     */
    private val appComponent = RiderComponentEntryPoint.fromApplication(application)
    /**
     * The container is initialized during construction, so its cityRepository is ready when
     * initServiceAreaModules reads it.
     */
    private val repositoriesContainer = RepositoriesContainer.getInstance().also {
        it.init(application)
    }

    val userEngagement = appComponent.userEngagementCore
    val inAppMessages = appComponent.inAppMessagesDomain
    private val riderConfiguration = appComponent.localRiderConfigurationRepository
    private val featureToggleRepository = appComponent.localFeatureToggleRepository
    private val requestInterceptor = appComponent.headersInterceptor
    private val securityHeadersInterceptor = appComponent.securityHeadersInterceptor
    private val jwtInterceptor = appComponent.jwtAuthenticatorInterceptor
    private val mockInterceptor = appComponent.mockServerRequestInterceptor
    val heartbeat = appComponent.heartBeatFeature
    private val userManager = appComponent.settingsManager
    val monitoring = appComponent.monitoringCenter
    private val subServiceRepository = appComponent.subServiceRepository
    private val accountDataManager = appComponent.accountDataManager
    private val cityServiceAreaUseCase = appComponent.cityServiceAreaUseCase
    private val mapMain = appComponent.mapMainFeature
    private val polygonsRepository = appComponent.nearestPolygonFinder
    private val polygonsAreas = appComponent.polygonsRepository
    private val mapActivityViewModel = appComponent.userLocationSelectionProvider
    private val polygonsFeature = appComponent.polygonsFeature
    private val sunshineChatRepository = appComponent.sunshineChatRepository
    private val jwtAuthenticator = appComponent.jwtAuthenticator
    private val authTokenManager = appComponent.jwtDomain
    private val authErrorRepository = appComponent.authErrorRepository()
    private val authenticationDomain = appComponent.authenticationDomain

    val loggingSetup = appComponent.sessionUseCase
    val smoochChatSetup = appComponent.supportUseCase
    val emojiSetup = appComponent.emojiSetup
    val googleApiClientHandler = appComponent.googleApiClientHandler

    val errorHandlerSetup = appComponent.errorHandlerSetup
    val localeChangeMonitor = appComponent.addStopUseCase
    val paymentsUseCase = appComponent.paymentUseCase

    /**
     * Can be set only inside this class. It is null before initLokaliseResources runs and also
     * when that call yields no resources.
     */
    var lokaliseResources: LokaliseResources? = null
        private set
    lateinit var polygonsUseCaseModule: ServiceAreaRepository
    lateinit var serviceAreaModule: ServiceAreaModule

    /**
     * Builds the repository first because the module takes it as its serviceAreaRepository.
     * Calling this again replaces both with new objects.
     */
    fun initServiceAreaModules() {
        // Field names differ from the parameters they fill, so match them by the argument labels.
        // For example, polygonsRepository goes to polygonsAreaLocalRepository and polygonsAreas
        // goes to polygonsAreaNetworkRepository.
        polygonsUseCaseModule = ServiceAreaRepository.create(
            polygonsUpdateDelegate = ServiceAreaViewModelProvider.createPolygonsUpdateDelegate(),
            cityRepository = repositoriesContainer.cityRepository,
            getPolygonByLocationUseCase = GetPolygonByLocationUseCaseImpl(
                ServiceAreaViewModelProvider.createPolygonsUpdateDelegate(),
            ),
            cityLocalRepository = cityServiceAreaUseCase,
            polygonsAreaLocalRepository = polygonsRepository,
            polygonsAreaNetworkRepository = polygonsAreas,
            locationRepository = mapActivityViewModel,
            priceEstimatorRepository = mapMain,
        )

        serviceAreaModule = ServiceAreaModule(
            polygonsUpdateDelegate = ServiceAreaViewModelProvider.createPolygonsUpdateDelegate(),
            serviceAreaModuleProvider = ServiceAreaModuleProvider.createModuleProvider(),
            polygonsFeature = polygonsFeature,
            serviceAreaRepository = polygonsUseCaseModule,
        )
    }

    fun initLokaliseResources() {

        lokaliseResources = appComponent.applicationSetupUseCase.getLokaliseResources()
        // The flag mirrors the result: a null from getLokaliseResources sets isLokaliseReady to
        // false, and any instance sets it to true.
        application.isLokaliseReady = lokaliseResources != null
    }

    fun initNetwork() {
        // The four interceptors are passed as a list in this fixed order, together with the
        // authenticator, token domain and auth error repository taken at construction.
        NetworkInitializer.initNetwork(
            application,
            listOf(
                (requestInterceptor),
                (securityHeadersInterceptor),
                (jwtInterceptor),
                (mockInterceptor),
            ),
            jwtAuthenticator,
            authTokenManager,
            authErrorRepository,
        )
    }
}
