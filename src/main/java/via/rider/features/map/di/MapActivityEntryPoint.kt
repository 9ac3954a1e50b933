/*
 * Lets the map screen fetch objects from Hilt's ActivityComponent without constructor injection.
 * Each property is a binding that the component must be able to provide. An entry point of this
 * kind is read through Hilt's entry-point accessors with the activity, so every property resolves
 * within that activity's component.
 */
package via.rider.features.map.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.common.map.MapLoadingState
import via.rider.features.dialog.ProposalNavigator
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.home_search_screen.usecase.IsServiceZoneHomeScreenOptimizationEnabledUseCase
import via.rider.features.map.main.MainMapManager
import via.rider.features.map_debug.ZoomLevelRepository
import via.rider.features.msp.usecase.LoadManualSelectionPolygonListStateUseCase
import via.rider.features.ride_capping.usecase.data_source.RideCappingBannerVisibleFlowDataSource
import via.rider.features.splash.ui.ViaSplashOverlayPresenter
import via.rider.features.zoom_button.usecase.ZoomStateCameraUpdater

/**
 * What the map screen (MapActivity) pulls from the activity component.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface MapActivityEntryPoint {
    /**
     * Reading a property asks the component again, and an unscoped binding returns a new object on
     * each read, so keep the value instead of reading it repeatedly.
     */
    val splashOverlayPresenter: ViaSplashOverlayPresenter
    /**
     * Holds the camera's location and zoom as the rest of the app sees them.
     */
    val mainMapManager: MainMapManager
    /**
     * Exposes the zoom level as a StateFlow for screens that show or hide elements by zoom.
     */
    val mapZoomLevelRepository: ZoomLevelRepository
    val mapDrawerRouter: DrawerRouter
    val heartBeatInfoRepository: HeartBeatInfoRepository
    val zoomStateCameraUpdater: ZoomStateCameraUpdater
    val mapLoadingState: MapLoadingState
    val serviceZoneHomeScreenOptimization: IsServiceZoneHomeScreenOptimizationEnabledUseCase
    /** Builds the map screen's TripDetailsViewModel (with this activity's DialogManager). */
    val tripDetailsViewModelFactory: androidx.lifecycle.ViewModelProvider.Factory
    val proposalNavigator: ProposalNavigator
    val rideCappingBannerVisibleFlowDataSource: RideCappingBannerVisibleFlowDataSource
    /** The manual zone selection's list of the origin's polygon (AppModule's provider). */
    val loadManualSelectionPolygonListStateUseCase: LoadManualSelectionPolygonListStateUseCase
}
