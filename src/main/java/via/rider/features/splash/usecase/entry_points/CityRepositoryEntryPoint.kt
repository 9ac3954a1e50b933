/*
 * Exposes two city singletons to code built outside injection: a CityRepository for remote fetches
 * and a CityManager for locally stored city data.
 */
package via.rider.features.splash.usecase.entry_points

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.city.CityManager
import via.rider.features.common.repository.CityRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CityRepositoryEntryPoint {
    companion object {
        fun getEntryPoint(context: Context = RiderApplication.getInstance()): CityRepositoryEntryPoint {
            return EntryPointAccessors.fromApplication(context, CityRepositoryEntryPoint::class.java)
        }
    }

    /**
     * Returns the CityRepository, which GetCityWorker uses to fetch city info from the server for
     * a location.
     */
    fun getCommonRepository(): CityRepository

    /**
     * Returns the CityManager, not a repository; GetCityWorker uses it to check whether the local
     * city is valid and to save the fetched city info.
     */
    fun getCityRepository(): CityManager
}
