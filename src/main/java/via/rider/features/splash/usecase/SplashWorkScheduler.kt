/*
 * Turns a WorkerType into a one-time WorkManager request for the matching worker class and
 * enqueues it under that type's work name. Because unique work uses KEEP, calling enqueue again
 * for a type whose work is still pending or running keeps the existing request and drops the new
 * one. Different types have separate names and can run side by side.
 */
package via.rider.features.splash.usecase

import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import via.rider.features.splash.usecase.workers.GetAccountWorker
import via.rider.features.splash.usecase.workers.GetAutoSelectorPolygonsWorker
import via.rider.features.splash.usecase.workers.GetCityWorker
import via.rider.features.splash.usecase.workers.GetFeatureTogglesWorker
import via.rider.features.splash.usecase.workers.GetPoiTypesWorker
import via.rider.features.splash.usecase.workers.GetPolygonsWorker
import via.rider.features.splash.usecase.workers.GetRiderConfigurationWorker

/**
 * Schedules one-off startup workers used by splash data loading.
 */
class SplashWorkScheduler(
    private val workManager: WorkManager,
) {
    /**
     * Enqueues the worker that corresponds to [workerType] as unique work with [ExistingWorkPolicy.KEEP].
     */
    fun enqueue(workerType: WorkerType) {
        // No constraints, input data or backoff are set, so the request uses WorkManager defaults.
        val request = OneTimeWorkRequest.Builder(workerClassFor(workerType)).build()
        workManager.enqueueUniqueWork(
            workerType.workName,
            ExistingWorkPolicy.KEEP,
            request,
        )
    }

    /**
     * The when has no else branch, so adding a WorkerType without mapping a worker here fails
     * compilation instead of failing at runtime.
     */
    private fun workerClassFor(workerType: WorkerType): Class<out ListenableWorker> {
        return when (workerType) {
            WorkerType.GetCity -> GetCityWorker::class.java
            WorkerType.GetRiderConfiguration -> GetRiderConfigurationWorker::class.java
            WorkerType.GetFeatureToggles -> GetFeatureTogglesWorker::class.java
            WorkerType.GetAccount -> GetAccountWorker::class.java
            WorkerType.GetPoiTypes -> GetPoiTypesWorker::class.java
            WorkerType.GetPolygons -> GetPolygonsWorker::class.java
            WorkerType.GetAutoSelectorPolygons -> GetAutoSelectorPolygonsWorker::class.java
        }
    }
}
