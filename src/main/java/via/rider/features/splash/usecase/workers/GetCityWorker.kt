/*
 * Makes sure a city is cached locally. If the local store is already valid, the job succeeds at
 * once. Otherwise it resolves a location, asks the server for that location's city, and saves the
 * returned city info. The resolver is injected, while both stores come from
 * CityRepositoryEntryPoint.
 */
package via.rider.features.splash.usecase.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import via.rider.features.location.usecase.CurrentLocationResolver
import via.rider.features.splash.usecase.entry_points.CityRepositoryEntryPoint
import via.rider.infra.logging.ViaLogger

@HiltWorker
class GetCityWorker
    @AssistedInject
    constructor(
        @Assisted private val appContext: Context,
        @Assisted private val workerParams: WorkerParameters,
        private val getLastKnownOrCityLocationUseCase: CurrentLocationResolver,
    ) : CoroutineWorker(appContext, workerParams) {
        private val cityEntryPoint = CityRepositoryEntryPoint.getEntryPoint()

        private val cityRepository = cityEntryPoint.getCommonRepository()

        private val localCityStore = cityEntryPoint.getCityRepository()

        companion object {
            private val LOGGER = ViaLogger.getLogger(GetCityWorker::class.java)
        }

        override suspend fun doWork(): Result {
            LOGGER.debug("started")
            // A valid store skips all location and network work, so repeated runs cost little once
            // a city is saved.
            return if (localCityStore.isValid()) {
                Result.success()
            } else {
                try {
                    getLastKnownOrCityLocationUseCase.resolve().also {
                        LOGGER.debug("fetched location")
                    }.let {
                        // fetchCity's result may be null. The safe call then passes a null
                        // cityInfo on, and setCityInfo is called with null.
                        cityRepository.fetchCity(it).also {
                            LOGGER.debug("got city from server")
                        }?.cityInfo
                    }.let {
                        localCityStore.setCityInfo(it).also {
                            LOGGER.debug("saved city locally")
                        }
                    }
                    Result.success()
                } catch (exception: Exception) {
                    LOGGER.debug("Something happened")
                    // Any exception from resolving, fetching or saving ends here as a permanent
                    // failure, and only its toString is logged.
                    LOGGER.warning(exception.toString())
                    Result.failure()
                }
            }
        }
    }
