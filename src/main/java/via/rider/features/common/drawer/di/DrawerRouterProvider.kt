/*
 * Looks up the drawer router through the DrawerEntryPoint Hilt entry point, for Java and other
 * non-injected callers.
 */
package via.rider.features.common.drawer.di

import android.content.Context
import dagger.hilt.EntryPoints
import via.rider.features.common.drawer.DrawerRouter

/**
 * Static access to the app-wide drawer router.
 */
object DrawerRouterProvider {
    /**
     * Any Context works, such as an activity, because only its application context is used for the
     * lookup.
     */
    @JvmStatic
    fun getInstance(context: Context): DrawerRouter =
        EntryPoints.get(context.applicationContext, DrawerEntryPoint::class.java).getDrawerRouter()
}
