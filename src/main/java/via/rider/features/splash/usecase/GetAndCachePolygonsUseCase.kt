/*
 * Reads the selected sub-service id, fetches that sub-service's polygons from the remote
 * repository and stores them locally under the same id, returning the outcome as a Result.
 */
package via.rider.features.splash.usecase

import kotlin.Result
import via.rider.features.service_area.repo.polygons.LocalPolygonsRepository
import via.rider.features.service_area.repo.polygons.RemotePolygonsRepository
import via.rider.features.subservices.repository.SubServiceRepository

class GetAndCachePolygonsUseCase(
    private val remotePolygonsRepository: RemotePolygonsRepository,
    private val localPolygonsRepository: LocalPolygonsRepository,
    private val subServiceSelectorRepository: SubServiceRepository,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): Result<Unit> {
        return try {
            val subServiceId = subServiceSelectorRepository.getSelectedSubServiceId()
            // With no selected sub-service, listOfNotNull produces an empty list. getOrThrow turns
            // a failed fetch into an exception that the catch below converts.
            val response = remotePolygonsRepository.getPolygons(listOfNotNull(subServiceId)).getOrThrow()
            localPolygonsRepository.savePolygons(response, subServiceId)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
