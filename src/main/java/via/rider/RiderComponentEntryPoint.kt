/*
 * Exposes singleton-component bindings to code that cannot use constructor injection, and is
 * fetched through fromApplication. Hilt generates an implementation whose getters return whatever
 * SingletonComponent binds for each declared type: interceptors, setup steps, repositories and
 * domain helpers. Each declared type must have a binding in that component, or Hilt fails at build
 * time. Whether a getter returns a shared instance depends on that type's own scope.
 */
package via.rider

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.rider.application.usecases.ApplicationSetupUseCase
import via.rider.application.usecases.EmojiSetup
import via.rider.application.usecases.ErrorHandlerSetup
import via.rider.application.usecases.LocaleChangeMonitor
import via.rider.application.usecases.LoggingSetup
import via.rider.application.usecases.SmoochChatSetup
import via.rider.application.usecases.WorkManagerSetup
import via.rider.account.data_manager.AccountDataManager
import via.rider.common.monitoring.SentryConfigurator
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.authentication.jwt.data.network.JwtAuthInterceptor
import via.rider.features.authentication.jwt.data.network.JwtAuthenticator
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.googleapi.GoogleApiClientHandler
import via.rider.features.heartbeat.HeartBeatPoller
import via.rider.features.map.main.MainMapManager
import via.rider.features.payments.usecase.PaymentUseCase
import via.rider.features.polygons.NearestPolygonFinder
import via.rider.features.polygons.PolygonContainmentChecker
import via.rider.features.polygons.PolygonSelector
import via.rider.features.service_area.usecase.GetCityServiceAreaUseCase
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.features.user_engagement.core.AnalyticsInitializer
import via.rider.features.user_engagement.in_app_messages.domain.InAppMessageStarter
import via.rider.frontend.interceptors.HeadersInterceptor
import via.rider.frontend.interceptors.SecurityHeadersInterceptor
import via.rider.frontend.interceptors.mock.MockScenarioInterceptor
import via.rider.managers.SettingsManager
import via.rider.repository.AuthErrorRepository
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.LocalRiderConfigurationRepository
import via.rider.repository.SunshineChatRepository
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

@EntryPoint
@InstallIn(value = [SingletonComponent::class])
interface RiderComponentEntryPoint {
    /**
     * Hilt resolves each member by its return type alone. The property names are only what callers
     * use, so renaming one breaks callers but not the binding.
     */
    val applicationSetupUseCase: ApplicationSetupUseCase
    val emojiSetup: EmojiSetup
    val localRiderConfigurationRepository: LocalRiderConfigurationRepository
    /**
     * The name sessionUseCase does not match the LoggingSetup type it returns, and callers reach
     * LoggingSetup through this name.
     */
    val sessionUseCase: LoggingSetup
    /**
     * This is the same JwtAuthInterceptor binding that NetworkModule2 passes to the OkHttpClient,
     * exposed here for direct use.
     */
    val jwtAuthenticatorInterceptor: JwtAuthInterceptor
    val authenticationDomain: UserAuthenticationChecker
    val localFeatureToggleRepository: LocalFeatureToggleRepository
    val securityHeadersInterceptor: SecurityHeadersInterceptor
    val userLocationSelectionProvider: UserLocationSelectionProvider
    val supportUseCase: SmoochChatSetup
    val paymentUseCase: PaymentUseCase
    val mockServerRequestInterceptor: MockScenarioInterceptor
    val mapMainFeature: MainMapManager
    val addStopUseCase: LocaleChangeMonitor
    val jwtAuthenticator: JwtAuthenticator
    val settingsManager: SettingsManager
    /**
     * This is declared as a function rather than a property, so callers invoke
     * authErrorRepository() instead of reading a getter. Hilt serves both forms alike.
     */
    fun authErrorRepository(): AuthErrorRepository
    val cityServiceAreaUseCase: GetCityServiceAreaUseCase
    val userEngagementCore: AnalyticsInitializer
    val accountDataManager: AccountDataManager
    val polygonsFeature: PolygonContainmentChecker
    val subServiceRepository: SubServiceRepository
    val errorHandlerSetup: ErrorHandlerSetup
    val monitoringCenter: SentryConfigurator
    val jwtDomain: JwtSessionChecker
    val inAppMessagesDomain: InAppMessageStarter
    val polygonsRepository: PolygonSelector
    val headersInterceptor: HeadersInterceptor
    val sunshineChatRepository: SunshineChatRepository
    val heartBeatFeature: HeartBeatPoller
    val nearestPolygonFinder: NearestPolygonFinder
    val workManagerSetup: WorkManagerSetup
    val googleApiClientHandler: GoogleApiClientHandler
    /**
     * The type is written with its full package rather than an import, and it resolves to the same
     * PaymentRepository type.
     */
    val paymentRepository: via.rider.features.payments.repository.PaymentRepository

    companion object {
        @JvmStatic
        fun fromApplication(application: RiderApplication): RiderComponentEntryPoint =
            EntryPointAccessors.fromApplication(application, RiderComponentEntryPoint::class.java)
    }
}
