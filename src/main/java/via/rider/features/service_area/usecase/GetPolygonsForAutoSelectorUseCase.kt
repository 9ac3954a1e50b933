/*
 * Returns the service-area response used by the auto selector, preferring the local state holder
 * unless forceNetwork is set. On a valid cache it enqueues a GetAutoSelectorPolygons worker and
 * returns the cached response. Otherwise it fetches remotely, filtered by the account's active
 * sub-service types, and caches any success.
 */
package via.rider.features.service_area.usecase

import via.rider.account.data_manager.AccountDataManager
import via.rider.features.service_area.repo.polygons.PolygonsStateHolder
import via.rider.features.service_area.repo.polygons.RemotePolygonsRepository
import via.rider.features.splash.usecase.SplashWorkScheduler
import via.rider.features.splash.usecase.WorkerType
import via.rider.frontend.response.ServiceAreaResponse

internal class GetPolygonsForAutoSelectorUseCase(
    private val remotePolygonsRepository: RemotePolygonsRepository,
    private val localAutoSelectorPolygonsRepository: PolygonsStateHolder,
    private val workerTriggerUseCase: SplashWorkScheduler,
    private val accountManager: AccountDataManager,
) {
    /**
     * Missing account data or no active sub-services gives an empty list, and entries without a
     * type are dropped.
     */
    private fun getActiveSubServiceTypes(): List<String> =
        accountManager.getData().value?.activeSubServices?.mapNotNull { it.type } ?: emptyList()

    private fun isLocalPolygonsAvailable(): Boolean =
        localAutoSelectorPolygonsRepository.isCacheValid()

    suspend fun execute(forceNetwork: Boolean): ServiceAreaResponse? {
        if (!forceNetwork && isLocalPolygonsAvailable()) {
            workerTriggerUseCase.enqueue(WorkerType.GetAutoSelectorPolygons)
            return localAutoSelectorPolygonsRepository.getResponse()
        }
        // A failed fetch returns null and leaves the cached response unchanged.
        return remotePolygonsRepository.getPolygonsForAutoSelector(getActiveSubServiceTypes()).onSuccess { polygons ->
            localAutoSelectorPolygonsRepository.updateResponse(polygons)
        }.getOrNull()
    }
}
