/*
 * Gives code outside injection the LoginUtil from the Hilt singleton component, through an entry
 * point read from the application context.
 */
package via.rider.util.login

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * Gives code that is not injected the app's LoginUtil.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LoginUtilEntryPoint {
    fun getLoginUtil(): LoginUtil

    companion object {
        /**
         * The context defaults to the RiderApplication instance, and any context passed in is
         * reduced to its application context.
         */
        @JvmStatic
        fun get(context: Context = RiderApplication.getInstance()): LoginUtil =
            EntryPointAccessors.fromApplication(context.applicationContext, LoginUtilEntryPoint::class.java)
                .getLoginUtil()
    }
}
