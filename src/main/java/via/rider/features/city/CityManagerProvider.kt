package via.rider.features.city

import android.content.Context
import dagger.hilt.EntryPoints
import via.rider.RiderApplication

/**
 * Provides access to the city store through a Hilt entry point, including static access.
 *
 * @see CityManager
 */
interface CityManagerProvider {
    /**
     * The city store.
     */
    val cityStore: CityManager

    companion object {
        /**
         * Static access to the city store of the application.
         *
         * @return The current city store instance
         */
        @JvmStatic
        fun get(): CityManager {
            // Resolves through the application instance, so callers need no Context; use
            // createCityStore directly to pass a different one.
            return createCityStore()
        }

        /**
         * Returns the city store from the Hilt entry point of the given context.
         *
         * @param context Application context
         * @return The city store instance
         */
        @JvmStatic
        fun createCityStore(context: Context = RiderApplication.getInstance()): CityManager {
            // The context must belong to a Hilt component that installs this entry point; the
            // instance returned is whatever that component provides.
            return EntryPoints.get(
                    context,
                    CityManagerProvider::class.java
                ).cityStore
        }
    }
}
