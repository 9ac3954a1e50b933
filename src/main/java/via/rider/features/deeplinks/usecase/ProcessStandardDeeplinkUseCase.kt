/*
 * Runs the common deeplink path. It rejects null input, checks app state through the validator,
 * resolves the deeplink, then configures the booking flow from the resolved wrapper and calls
 * onSuccess. Each failure ends the flow with one onError call and no further steps.
 */
package via.rider.features.deeplinks.usecase

import via.rider.features.deeplinks.model.DeeplinkError
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplinkWrapper
import warwick.uni.R


class ProcessStandardDeeplinkUseCase(
    private val validateDeeplinkStateUseCase: DeeplinkStateValidator,
    private val resolveDeeplinkUseCase: ResolveDeeplinkUseCase,
    private val configureBookingFromDeeplinkUseCase: ProposalDeeplinkConfigurator
) {
    private val logger = ViaLogger.getLogger(ProcessStandardDeeplinkUseCase::class.java)
    /**
     * Shared error for a null deeplink and for a failed resolve. It carries the wrong-link message
     * resource.
     */
    private fun wrongLinkError(): DeeplinkError.UnresolvableDeeplinkError =
        DeeplinkError.UnresolvableDeeplinkError(R.string.deeplinking_wrong_link_msg)

    /**
     * Any resolve failure maps to the wrong-link error, whatever its cause. On success,
     * configureBookingFlow runs before onSuccess, so the callback sees the booking already
     * configured.
     */
    suspend fun process(
        proposalDeeplink: ProposalDeeplinkWrapper?,
        onError: (DeeplinkError) -> Unit,
        onSuccess: () -> Unit
    ) {
        logger.debug("Processing standard deeplink: $proposalDeeplink")

        if (proposalDeeplink == null) {
            logger.error("Cannot process null deeplink")
            onError(wrongLinkError())
            return
        }

        // Validate state
        val validationError = validateDeeplinkStateUseCase.validateState()
        // A non-null result is itself the error. It goes to onError unchanged, and resolution is
        // skipped.
        if (validationError != null) {
            logger.debug("State validation failed: $validationError")
            onError(validationError)
            return
        }

        // Resolve deeplink
        resolveDeeplinkUseCase.resolve(proposalDeeplink)
            .fold(
                onSuccess = { resolvedDeeplink ->
                    logger.debug("Deeplink resolved, configuring booking flow: $resolvedDeeplink")
                    configureBookingFromDeeplinkUseCase.configureBookingFlow(resolvedDeeplink)
                    onSuccess()
                },
                onFailure = { error ->
                    logger.warning("Failed to resolve deeplink", error)
                    onError(wrongLinkError())
                }
            )
    }


}
