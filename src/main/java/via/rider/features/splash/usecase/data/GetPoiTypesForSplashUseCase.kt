/*
 * Decides how the splash flow loads POI types. With forceCall it loads them directly through the
 * POI use case and returns that call's boolean result. Otherwise it hands the work to the splash
 * scheduler and reports true at once. Any exception is logged and reported as false.
 */
package via.rider.features.splash.usecase.data

import via.rider.features.poi.GetPoiTypesUseCase
import via.rider.features.splash.usecase.SplashWorkScheduler
import via.rider.features.splash.usecase.WorkerType
import via.rider.infra.exception.ExceptionHandlerWrapper
import via.rider.infra.logging.ViaLogger

class GetPoiTypesForSplashUseCase(
    private val poiTypesUseCase: GetPoiTypesUseCase,
    private val workerTriggerUseCase: SplashWorkScheduler,
) {
    private val logger = ViaLogger.getLogger(GetPoiTypesForSplashUseCase::class.java)

    suspend fun execute(forceCall: Boolean): Boolean {
        // Starts false, so an exception thrown in either branch makes the method return false.
        var isEnqueued = false
        try {
            isEnqueued = if (forceCall) {
                poiTypesUseCase.getPoiTypes(triggerWorker = false, showError=true)
            } else {
                workerTriggerUseCase.enqueue(WorkerType.GetPoiTypes)
                true
            }
        } catch (e: Exception) {
            logger.warning("Failed loading POI Types")
            ExceptionHandlerWrapper.getInstance().logException(e)
        }
        return isEnqueued
    }
}
