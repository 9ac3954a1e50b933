package via.rider.features.navigation_drawer

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * The app's one NavDrawerManager, for the side menu, which is not injected.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface NavDrawerManagerEntryPoint {
    fun getNavDrawerManager(): NavDrawerManager

    companion object {
        @JvmStatic
        fun get(): NavDrawerManager =
            EntryPoints.get(RiderApplication.getInstance(), NavDrawerManagerEntryPoint::class.java).getNavDrawerManager()
    }
}
