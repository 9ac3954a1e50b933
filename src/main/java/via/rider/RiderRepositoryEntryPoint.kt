/*
 * A second Hilt entry point on the singleton component, giving non-injected code access to
 * repositories, use cases, managers, analytics and WorkManager. Unlike RiderComponentEntryPoint,
 * its fromApplication takes no argument and reads the application from
 * RiderApplication.getInstance(). Several types appear in both entry points, and both read the
 * same SingletonComponent bindings. So for those types the two interfaces return matching objects
 * whenever the types are scoped as singletons.
 */
package via.rider

import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.rider.account.AccountRepository
import via.rider.activities.searchingfordriver.usecase.SearchingForDriverUseCase
import via.rider.analytics.AnalyticsDispatcher
import via.rider.analytics.AnalyticsTracker
import via.rider.controllers.RiderController
import via.rider.features.cancellation.use_case.CancellationUseCase
import via.rider.features.city.CityManager
import via.rider.features.city.usecase.UpdateCityUseCase
import via.rider.features.debug.settings.repository.DevSettingsRepository
import via.rider.features.heartbeat.HeartBeatFastRequester
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.heartbeat.HeartBeatPoller
import via.rider.features.home_search_screen.usecase.HomeSearchUseCase
import via.rider.features.map.main.MainMapManager
import via.rider.features.passengers_and_luggage.PassengerAndLuggageSelectionDelegate
import via.rider.features.passengers_and_luggage.usecase.RefreshPassengerDefaultsUseCase
import via.rider.features.service_area.usecase.GetCityServiceAreaUseCase
import via.rider.repository.AddressHistoryRepository
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.LocalRiderConfigurationRepository
import via.rider.repository.NotesRepository
import via.rider.repository.RideProposalRepository
import via.rider.repository.RideRepository
import via.rider.repository.ShareConfigurationRepository
import via.rider.viewmodel.mapactivity.GetReadyForBookingStateUseCase
import via.rider.viewmodel.mapactivity.LocationSelectionManager
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

@EntryPoint
@InstallIn(value = [SingletonComponent::class])
interface RiderRepositoryEntryPoint {
    val notesRepository: NotesRepository
    val heartBeatRepository: HeartBeatFastRequester
    val cityFeature: CityManager
    val passengersAndLuggageFeature: PassengerAndLuggageSelectionDelegate
    val localFeatureToggleRepository: LocalFeatureToggleRepository
    val heartBeatStatus: HeartBeatInfoRepository
    val readyForBookingStateUseCase: GetReadyForBookingStateUseCase
    val controllers: RiderController
    val addressHistoryRepository: AddressHistoryRepository
    /**
     * mapActivityViewModel returns a LocationSelectionManager, and mapActivityViewModelState
     * returns a UserLocationSelectionProvider; callers reach those types through these names.
     */
    val mapActivityViewModel: LocationSelectionManager
    val searchingForDriverUseCase: SearchingForDriverUseCase
    val cityServiceAreaUseCase: GetCityServiceAreaUseCase
    val shareConfigurationRepository: ShareConfigurationRepository
    val rideProposalRepository: RideProposalRepository
    val analyticsTracker: AnalyticsTracker
    /**
     * WorkManager is exposed like the other members, so SingletonComponent needs a binding that
     * provides it.
     */
    val workManager: WorkManager

    /**
     * This and refreshPassengerDefaultsUseCase are declared as functions, so callers invoke them
     * with parentheses. Hilt serves them the same way as the properties.
     */
    fun updateCityUseCase(): UpdateCityUseCase
    val homeSearchUseCase: HomeSearchUseCase
    val cancellationUseCase: CancellationUseCase
    val rideRepository: RideRepository
    val analyticsDispatcher: AnalyticsDispatcher
    val debugSettingsRepository: DevSettingsRepository

    fun refreshPassengerDefaultsUseCase(): RefreshPassengerDefaultsUseCase
    val heartBeatPoller: HeartBeatPoller
    val mainMapManager: MainMapManager
    val mapActivityViewModelState: UserLocationSelectionProvider
    val accountRepository: AccountRepository
    val localRiderConfigurationRepository: LocalRiderConfigurationRepository

    companion object {
        @JvmStatic
        fun fromApplication(): RiderRepositoryEntryPoint =
            EntryPoints.get(RiderApplication.getInstance(), RiderRepositoryEntryPoint::class.java)
    }
}
