package via.rider.features.map.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.map.main.MainMapManager
import via.rider.features.map_debug.ZoomLevelRepository
import via.rider.features.splash.ui.ViaSplashOverlayPresenter

/**
 * What the map screen (MapActivity) pulls from the activity component.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface MapActivityEntryPoint {
    val splashOverlayPresenter: ViaSplashOverlayPresenter
    val mainMapManager: MainMapManager
    val mapZoomLevelRepository: ZoomLevelRepository
    val mapDrawerRouter: DrawerRouter
}
