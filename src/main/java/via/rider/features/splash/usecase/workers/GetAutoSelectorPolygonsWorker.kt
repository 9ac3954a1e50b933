/*
 * Fetches service-area polygons for the account's active sub-service types and gives a successful
 * response to the polygons state holder. The class has no Hilt annotations, so its collaborators
 * come from ServiceAreaEntryPoint and AccountDataManager when it is built.
 */
package via.rider.features.splash.usecase.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.service_area.module.ServiceAreaEntryPoint

class GetAutoSelectorPolygonsWorker
    constructor(
        private val appContext: Context,
        private val workerParams: WorkerParameters,
    ) : CoroutineWorker(appContext, workerParams) {
        private val serviceAreaEntryPoint = ServiceAreaEntryPoint.getEntryPoint()
        private val polygonsRepository = serviceAreaEntryPoint.getRemotePolygonsRepository()
        private val serviceAreaStore = serviceAreaEntryPoint.getPolygonsStateHolder()
        private val accountDataManager = AccountDataManager.getInstance()

        // If the account data or activeSubServices is null, the job fails without a request.
        // Sub-services with a null type are dropped, so types [A, null, B] fetch polygons for [A,
        // B].
        override suspend fun doWork(): Result =
            accountDataManager.getData().value?.activeSubServices?.mapNotNull { it.type }
                ?.let { services ->
                    polygonsRepository.fetchPolygons(services).let {
                        // A failed fetch leaves the state holder's previous response unchanged.
                        if (it.isSuccess) {
                            serviceAreaStore.updateResponse(it.getOrThrow())
                            return Result.success()
                        }
                        return Result.failure()
                    }
                } ?: Result.failure()
    }
