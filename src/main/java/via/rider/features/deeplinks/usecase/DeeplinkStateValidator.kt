package via.rider.features.deeplinks.usecase

import via.rider.features.deeplinks.model.DeeplinkError
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.frontend.entity.ride.RideStatus
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.proposal.ProposalState
import warwick.uni.R

/**
 * UseCase responsible for validating state for deep link processing.
 */
class DeeplinkStateValidator(
    private val tripStateMachine: TripStateMachine,
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
) {
    private val logger = ViaLogger.getLogger(DeeplinkStateValidator::class.java)

    /**
     * Validates if deeplink processing can proceed based on current application state.
     *
     * Checks if the user is already in:
     * - Proposal state
     * - Pickup state
     * - Active ride state
     *
     * @return DeeplinkError if processing should be blocked, null if processing can proceed
     */
    fun validateState(): DeeplinkError? =
        when {
            // The checks run in order and the first match wins. Proposal state is checked before
            // the heartbeat statuses, then ACCEPTED before BOARDED.
            tripStateMachine.state is ProposalState -> {
                logger.debug("Cannot process deeplink: already in proposal state")
                DeeplinkError.ExpiredDeeplinkError(R.string.deeplinking_already_in_proposal_msg)
            }
            // Each blocking case returns a different error subtype with its own message resource.
            heartbeatInfoRepository.isInStatus(RideStatus.ACCEPTED) -> {
                logger.debug("Cannot process deeplink: already in pickup state")
                DeeplinkError.InvalidDeeplinkError(R.string.deeplinking_already_in_pickup_msg)
            }
            heartbeatInfoRepository.isInStatus(RideStatus.BOARDED) -> {
                logger.debug("Cannot process deeplink: already in active ride")
                DeeplinkError.NotEligibleDeeplinkError(R.string.deeplinking_already_in_ride_msg)
            }
            else -> {
                logger.debug("State validation passed, deeplink processing can proceed")
                // Null means no blocking state was found and processing may proceed.
                null
            }
        }
}
