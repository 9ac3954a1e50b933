/*
 * Loads service-area polygons for the rider, with three entry points: a cache-or-network load, a
 * splash-time load, and a callback wrapper for non-coroutine callers. Each path first waits until
 * a sub-service choice is settled, then does its cache check, remote fetch and cache save while
 * holding one lock shared by all instances. A successful remote result is saved to the local cache
 * together with the sub-service id it was requested for. If the remote call fails, the callers get
 * whatever cache exists, even stale data, and get null only when nothing is cached.
 */
package via.rider.features.service_area.usecase

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.service_area.repo.polygons.LocalPolygonsRepository
import via.rider.features.service_area.repo.polygons.RemotePolygonsRepository
import via.rider.features.splash.usecase.SplashWorkScheduler
import via.rider.features.splash.usecase.WorkerType
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.frontend.network.ApiResult
import via.rider.frontend.response.ServiceAreaResponse
import via.rider.infra.logging.ViaLogger

/**
 * Owns polygon loading policy: cache first, remote second, stale cache last.
 * Handles on demand load, cold start and forced refresh.
 */
class GetPolygonsUseCase(
    private val remotePolygonsRepository: RemotePolygonsRepository,
    private val localPolygonsRepository: LocalPolygonsRepository,
    private val workerTriggerUseCase: SplashWorkScheduler,
    private val subServiceRepository: SubServiceRepository
) {
    /**
     * Because the lock lives in the companion, concurrent loads from separate instances run one at
     * a time. A caller that is waiting checks the cache only after the earlier load has finished
     * saving.
     */
    companion object {
        // Shared across all instances of this use case.
        private val loadLock = Mutex()
        private val logger = ViaLogger.getLogger(this::class.java)
    }

    /**
     * Only a fresh cache short-circuits a load here. A stale cache is read only as a fallback
     * after a remote failure.
     */
    private fun isCacheUsable() = localPolygonsRepository.hasFreshCache()

    /**
     * Suspends until a sub-service is selected when none is selected yet
     * and the account has more than one active sub-service.
     */
    private suspend fun waitForSelectedSubServiceIfNeeded() = coroutineScope {
        // Resumes at once when a sub-service id is already selected, or when the account has zero
        // or one active sub-services. A null account counts as zero. For example, three active
        // sub-services and no selection wait for the flow; a single sub-service does not.
        suspendCoroutine<Unit> { cont ->
            val selectedSubService = subServiceRepository.getSelectedSubServiceId()
            if (selectedSubService == null) {
                val account = AccountDataManager.get().getData().value
                val serviceCount = account?.activeSubServices?.size ?: 0
                if (serviceCount > 1) {
                    // The collector runs as a child of coroutineScope. The cancel() after resuming
                    // ends the collection, so the scope can complete instead of collecting
                    // forever.
                    launch {
                        subServiceRepository.getSelectedSubServiceIdFlow().collect {
                            if (it != null) {
                                cont.resume(Unit)
                                cancel()
                            }
                        }
                    }
                } else {
                    cont.resume(Unit)
                }
            } else {
                cont.resume(Unit)
            }
        }
    }

    /**
     * With forceNetwork true the cache check is skipped. Null is returned when the remote call
     * succeeds with no data, or when it fails and nothing is cached.
     */
    suspend fun getFromNetworkOrRecentCache(forceNetwork: Boolean): ServiceAreaResponse? {
        waitForSelectedSubServiceIfNeeded()

        loadLock.withLock {
            if (!forceNetwork && isCacheUsable()) {
                logger.info("GetPolygonsUseCase return data from cache")
                return localPolygonsRepository.getCachedPolygons()
            }

            // The id is read after waiting, so it reflects the user's selection. A null id sends
            // an empty list and is saved as null.
            val subServiceId = subServiceRepository.getSelectedSubServiceId()
            val subServiceIds = subServiceId?.let { listOf(it) } ?: emptyList()

            return remotePolygonsRepository.getPolygons(
                subservices = subServiceIds
            ).fold(
                onSuccess = { data ->
                    data?.let {
                        // The response is stored with the same id that was used for the request,
                        // keeping the cache matched to that sub-service.
                        localPolygonsRepository.savePolygons(it, subServiceId)
                        logger.info("GetPolygonsUseCase return data from remote repository")
                        return it
                    }
                    null
                },
                onFailure = {
                    logger.info("GetPolygonsUseCase get error from remote repository")
                    val stale = localPolygonsRepository.getCachedPolygons()
                    if (stale != null) {
                        logger.info("GetPolygonsUseCase return stale data from cache")
                        return stale
                    }
                    null
                }
            )
        }
    }

    /**
     * If any cache exists, fresh or stale, this returns at once and enqueues the GetPolygons
     * background worker to refresh it. Only with no cache does it fetch remotely and save the
     * result.
     */
    suspend fun loadPolygonsForSplash() {
        waitForSelectedSubServiceIfNeeded()

        loadLock.withLock {
            localPolygonsRepository.getCachedPolygons()?.let {
                workerTriggerUseCase.enqueue(WorkerType.GetPolygons)
                logger.info("GetPolygonsUseCase return data from cache")
                localPolygonsRepository.getCachedPolygons()
                return
            }
            val subServiceId = subServiceRepository.getSelectedSubServiceId()
            val subServiceIds = subServiceId?.let { listOf(it) } ?: emptyList()

            remotePolygonsRepository.getPolygons(
                subservices = subServiceIds
            )
                .fold(
                    onSuccess = { data ->
                        data?.let {
                            // A failed fetch here only logs. Nothing is returned to the caller
                            // either way.
                            localPolygonsRepository.savePolygons(it, subServiceId)
                            logger.info("GetPolygonsUseCase return data from remote repository")
                        }
                    },
                    onFailure = {
                        logger.info("GetPolygonsUseCase get error from remote repository")
                        if (localPolygonsRepository.getCachedPolygons() != null) {
                            logger.info("GetPolygonsUseCase return stale data from cache")
                        }
                    }
                )
        }
    }

    /**
     * Always forces the network, because forceNetwork keeps its default of true.
     */
    fun loadPolygons(
        onSuccess: ((ApiResult.Success<ServiceAreaResponse>) -> Unit)?,
        onFailed: ((ApiResult.Failure<ServiceAreaResponse>) -> Unit)?,
    ) = runOnCoroutine(onSuccess, onFailed)

    /**
     * Loads the polygons off the main thread and delivers the result on the main thread.
     */
    fun runOnCoroutine(
        onSuccess: ((ApiResult.Success<ServiceAreaResponse>) -> Unit)?,
        onFailed: ((ApiResult.Failure<ServiceAreaResponse>) -> Unit)?,
        forceNetwork: Boolean = true,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The load runs on IO, and the result comes back to the Main dispatcher before any
                // callback runs.
                val onMainThreadResponse = withContext(Dispatchers.IO) {
                    getFromNetworkOrRecentCache(forceNetwork = forceNetwork)
                }
                if (onMainThreadResponse != null) {
                    onSuccess?.invoke(ApiResult.Success(onMainThreadResponse))
                } else {
                    // Reached when neither the remote call nor the cache produced data.
                    onFailed?.invoke(ApiResult.Failure(null))
                }
            } catch (e: Exception) {
                // Any exception from the load, for example one thrown by a repository, is reported
                // as a Failure that carries it.
                withContext(Dispatchers.Main) {
                    onFailed?.invoke(ApiResult.Failure(e))
                }
            }
        }
    }
}
