package via.rider.features.common.drawer.di

import android.content.Context
import via.rider.features.common.drawer.DrawerRouter

/**
 * Provides the one drawer router of the app (a singleton binding).
 */
object DrawerRouterModule {
    fun provideDrawerRouter(): DrawerRouter = DrawerRouter()

    @JvmStatic
    fun getInstance(context: Context): DrawerRouter = DrawerRouterProvider.getInstance(context)
}
