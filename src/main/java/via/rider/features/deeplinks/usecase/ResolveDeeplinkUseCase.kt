package via.rider.features.deeplinks.usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import via.rider.account.data_manager.AccountDataManager
import via.rider.analytics.logs.trip.RequestRideEvent
import via.rider.analytics.trackEvent
import via.rider.features.deeplinks.resolver.DeeplinkResolver
import via.rider.features.map.main.MainMapManager
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplinkWrapper

/**
 * UseCase responsible for resolving proposal deeplinks from the application context.
 */
class ResolveDeeplinkUseCase(
    private val mainMapManager: MainMapManager,
    private val accountManager: AccountDataManager,
    private val deeplinkResolver: DeeplinkResolver
) {
    private val logger = ViaLogger.getLogger(ResolveDeeplinkUseCase::class.java)
    
    private fun ResolveDeeplinkUseCase.reportDeeplinkAnalytics(deeplink: ProposalDeeplinkWrapper) {
        trackEvent(
            RequestRideEvent(
                isFromDeeplink = true,
                passengers = deeplink.passengers,
                viaOriginLatLng = deeplink.pickupLoc,
                viaDestinationLatLng = deeplink.dropoffLoc,
                balanceRideCredit =
                    accountManager.getData().value
                        ?.riderAccount
                        ?.accountBalance
                        ?.balanceRideCredit,
            ),
        )
    }

    /**
     * Resolves the deeplink by fetching all required objects from the application context.
     * This is a suspending operation as it may need to wait for the first map location.
     */
    suspend fun resolve(proposalDeeplink: ProposalDeeplinkWrapper): Result<ProposalDeeplinkWrapper> {
        // runCatching turns a failure other than cancellation into a failed Result instead of throwing: a
        // TimeoutCancellationException from withTimeout, the requireNotNull check, or an exception
        // from the resolver.
        return runCatching {
            logger.debug("Resolving deeplink: $proposalDeeplink")
            // Get current map location with suspension if needed
            val currentMapLocation =
                mainMapManager.currentMapLocation().value ?: run {
                    logger.warning("CurrentMapLocation for Deeplink is null, will wait for first non-null object")
                    // Waits at most MAX_AWAIT_INTERVAL_MS for the first non-null location. If none
                    // arrives in time, the timeout becomes the failure result.
                    withTimeout(MAX_AWAIT_INTERVAL_MS) { mainMapManager.currentMapLocation().filterNotNull().first() }
                }

            // Validate all required objects are present
            requireNotNull(currentMapLocation) { "Cannot resolve deeplink: missing the currentMapLocation object" }

            // Resolve the deeplink using the resolver
            deeplinkResolver
                .resolve(proposalDeeplink, currentMapLocation)
                .also {
                    logger.debug("Deeplink resolved successfully: $it")
                    // Runs only after the resolver returns without throwing. It reports the
                    // incoming deeplink, not the resolved value.
                    reportDeeplinkAnalytics(deeplink = proposalDeeplink)
                }
        }.onFailure { if (it is CancellationException && it !is TimeoutCancellationException) throw it }
    }

    private companion object {
        /**
         * 5000 ms, so the wait for a map location is capped at 5 seconds.
         */
        const val MAX_AWAIT_INTERVAL_MS = 5000L
    }
}
