/*
 * Gives code outside Hilt injection the singleton NotificationsRepository.
 */
package via.rider.features.notifications

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

@EntryPoint
@InstallIn(SingletonComponent::class)
interface NotificationsEntryPoint {
    fun getNotificationsRepository(): NotificationsRepository

    companion object {
        /**
         * JvmOverloads adds a no-argument get() for Java that falls back to the application
         * instance; fromApplication resolves through the context's application, so any context
         * works.
         */
        @JvmStatic
        @JvmOverloads
        fun get(context: Context = RiderApplication.getInstance()): NotificationsEntryPoint {
            return EntryPointAccessors.fromApplication(context, NotificationsEntryPoint::class.java)
        }
    }
}
