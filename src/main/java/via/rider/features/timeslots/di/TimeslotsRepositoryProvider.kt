/*
 * Hilt entry point that lets code outside injection pull TimeslotMethodsRepository from the
 * singleton component.
 */
package via.rider.features.timeslots.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.RiderApplication
import via.rider.features.timeslots.repo.TimeslotMethodsRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface TimeslotsRepositoryProvider {
    fun getTimeslotsRepository(): TimeslotMethodsRepository

    companion object {
        /**
         * JvmStatic lets Java call this as a static method; by default it reads the entry point
         * through the application instance.
         */
        @JvmStatic
        fun getRepository(context: Context = RiderApplication.getInstance()): TimeslotMethodsRepository =
            EntryPoints.get(context, TimeslotsRepositoryProvider::class.java).getTimeslotsRepository()
    }
}
