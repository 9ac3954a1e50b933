/*
 * Lets code that Hilt does not inject get the AccountDataManager bound in the singleton component.
 * The companion looks up this entry point on a context and calls its accessor.
 */
package via.rider.account.data_manager

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication

/**
 * Hilt entry point providing the account DataManager.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DataManagerProvider {

    fun getDataManager(): AccountDataManager

    companion object {

        // Returns dataManager using Hilt.
        @JvmStatic
        fun getDataManager(context: Context = RiderApplication.getInstance()): AccountDataManager {
            // The context defaults to the application instance, which hosts the singleton Hilt
            // component.
            return EntryPoints.get(context, DataManagerProvider::class.java)
                .getDataManager()
        }
    }
}
