package via.rider.features.deeplinks.usecase

import via.rider.features.deeplinks.model.DeeplinkError
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplinkWrapper

/**
 * Use case responsible for processing deeplinks.
 *
 * Marks the deeplink as being processed and routes it either to subservice
 * handling or to standard deeplink processing.
 */
class DeeplinkDispatchUseCase(
    private val deeplinkRepository: DeeplinkRepository,
    private val handleSubserviceDeeplinkUseCase: HandleSubserviceDeeplinkUseCase,
    private val processStandardDeeplinkUseCase: ProcessStandardDeeplinkUseCase,
) {
    private val logger = ViaLogger.getLogger(DeeplinkDispatchUseCase::class.java)

    /**
     * Processes deeplink for any service, handling subservice routing if present.
     */
    private suspend fun routeDeeplink(
        proposalDeeplink: ProposalDeeplinkWrapper?,
        onError: (DeeplinkError) -> Unit,
        onSuccess: () -> Unit,
    ) {
        logger.debug("Processing deeplink after state ready: $proposalDeeplink")
        // For a null deeplink the safe call gives null, so it goes to standard processing, which
        // receives the null itself.
        when (proposalDeeplink?.subservice) {
            // No subservice means standard processing. Any non-null subservice goes to the
            // subservice handler.
            null ->
                processStandardDeeplinkUseCase.process(
                    proposalDeeplink = proposalDeeplink,
                    onError = onError,
                    onSuccess = onSuccess,
                )

            else ->
                handleSubserviceDeeplinkUseCase.handle(
                    proposalDeeplink = proposalDeeplink,
                    onError = onError,
                    onSuccess = onSuccess,
                )
        }
    }

    /**
     * Main entry point for processing a deep link.
     */
    suspend fun process(
        proposalDeeplink: ProposalDeeplinkWrapper?,
        onError: (DeeplinkError) -> Unit,
        onSuccess: () -> Unit,
    ) {
        logger.debug("Starting deeplink processing: $proposalDeeplink")

        // Only a real deeplink is marked as processing. A null one is still routed below.
        if (proposalDeeplink != null) {
            deeplinkRepository.markProcessing()
        }
        // Routing runs whether or not anything was marked, so both callbacks remain reachable for
        // a null deeplink.
        routeDeeplink(
            proposalDeeplink = proposalDeeplink,
            onError = onError,
            onSuccess = onSuccess,
        )
    }
}
