package via.rider.features.common.drawer.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.features.common.drawer.DrawerRouter

/**
 * The app-wide drawer router, for code that Hilt does not inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DrawerEntryPoint {
    fun getDrawerRouter(): DrawerRouter
}
