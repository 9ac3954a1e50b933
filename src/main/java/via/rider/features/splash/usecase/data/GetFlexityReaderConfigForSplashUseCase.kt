package via.rider.features.splash.usecase.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository
import via.rider.features.flexity_reader.domain.ScheduleConfigRefreshUseCase
import via.rider.features.force_update.use_case.ForceUpdateDialogUseCase
import via.rider.infra.logging.ViaLogger

class GetFlexityReaderConfigForSplashUseCase(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
    private val forceUpdateCheckUseCase: ForceUpdateDialogUseCase,
    private val scheduleConfigRefreshUseCase: ScheduleConfigRefreshUseCase
) {
    private val logger = ViaLogger.getLogger(GetFlexityReaderConfigForSplashUseCase::class.java)
    /**
     * Nothing in this class cancels this scope, so a fetch started from it keeps running after the
     * splash call that started it has returned.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Kick off an async call to check for a new config file and maybe a new app versions
     */
    private fun asyncFetchRemoteConfigAndCheckForceUpdate() {
        coroutineScope.launch {
            fetchRemoteConfigAndCheckForceUpdate()
        }
    }

    /**
     * Wil fetch the remote config file and apply it locally.
     * After fetching see if there is a new app version that need to update
     * Will return success if there was new config file returned.
     * Will return failure if the fetching of the new config file failed
     */
    private suspend fun fetchRemoteConfigAndCheckForceUpdate(): Result<Unit> {
        val fetchConfigResult = flexityReaderConfigRepository.fetchConfig()
        // The force-update check and the refresh schedule run only when the fetch yields a
        // non-null config. When the fetch fails, neither of them runs.
        fetchConfigResult.getOrNull()?.let { newConfiguration ->
            forceUpdateCheckUseCase.applyConfig(newConfiguration)
            scheduleConfigRefreshUseCase.scheduleRefresh()
        }
        return if (fetchConfigResult.isSuccess) {
            Result.success(Unit)
        } else {
            // A failed Result always holds its exception, so the !! here cannot throw.
            Result.failure(fetchConfigResult.exceptionOrNull()!!)
        }
    }


    /**
     * Will try to fetch a new config file if needed, but will always check if the app need to be updated
     * based on the config file.
     * Will return success if there was new config file returned, or if there was no need to fetch the
     * new file (that means the local config file still valid)
     * Will return failure if the fetching of the new config file failed
     */
    suspend fun execute(): Result<Unit> {
        // With a cached config, splash does not wait and always gets success. The background
        // fetch's outcome is dropped. Without a cache, the caller waits and receives the fetch
        // result.
        return if (flexityReaderConfigRepository.hasCachedConfig()) {
            asyncFetchRemoteConfigAndCheckForceUpdate()
            Result.success(Unit)
        } else {
            logger.warning("No cached configuration data found, fetching from remote repo")
            fetchRemoteConfigAndCheckForceUpdate()
        }
    }
}
