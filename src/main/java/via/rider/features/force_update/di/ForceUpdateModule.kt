/*
 * Builds the force-update store over the app's private preferences file named PREFS_NAME; each
 * call returns a new repository instance.
 */
package via.rider.features.force_update.di

import android.content.Context
import via.rider.RiderApplication
import via.rider.features.force_update.repository.ForceUpdateLocalRepository

/**
 * Provides the force-update local store.
 */
class ForceUpdateModule {
    fun provideForceUpdateRepository(context: RiderApplication): ForceUpdateLocalRepository {
        return ForceUpdateLocalRepository(
            context.getSharedPreferences(ForceUpdateLocalRepository.PREFS_NAME, Context.MODE_PRIVATE),
        )
    }
}
