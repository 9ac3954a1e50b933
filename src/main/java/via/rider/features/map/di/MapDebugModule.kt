package via.rider.features.map.di

import via.rider.features.map_debug.ZoomLevelRepository

/**
 * Provides the map debug pieces; MapDebugFactory calls it. One zoom-level repository per module.
 */
class MapDebugModule {

    private val zoomLevelRepository by lazy { ZoomLevelRepository() }

    fun provideMapDebug(): ZoomLevelRepository = zoomLevelRepository
}
