/*
 * Watches heartbeat updates and reacts each time the ride status changes. Finished or progressing
 * rides reset the proposal-flow helper, an accepted ride also saves its flow id, and an aborted
 * ride drops the stored proposal.
 */
package via.rider.features.proposal.usecases

import kotlinx.coroutines.flow.distinctUntilChangedBy
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.frontend.entity.ride.RideStatus
import via.rider.infra.logging.ViaLogger
import via.rider.repository.RideProposalRepository
import via.rider.repository.RideRepository

class ProposalFlowResetUseCase(
  private val heartbeatInfoRepository: HeartBeatInfoRepository,
  private val proposalFlowHelperRepository: ProposalFlowHelperRepository,
  private val rideProposalRepository: RideProposalRepository,
  private val rideRepository: RideRepository,
) {

  suspend fun resetProposalFlow() {
    // Only status changes pass through, so repeated heartbeats with the same status do not reset
    // again. The call suspends for as long as the heartbeat flow keeps emitting.
    heartbeatInfoRepository.heartBeatInfoFlow
      .distinctUntilChangedBy { it.rideStatus }
      .collect {
        when (it.rideStatus) {
          RideStatus.FINISHED,
          RideStatus.BOARDED,
          RideStatus.PICKUP_MISSED,
          RideStatus.PENDING,
          RideStatus.REASSIGN -> {
            LOGGER.info("reset proposal flow")
            proposalFlowHelperRepository.reset()
          }

          RideStatus.ACCEPTED -> {
            LOGGER.info("reset proposal flow - ride accepted")
            proposalFlowHelperRepository.reset()
            // The proposal flow id from this heartbeat is saved after the helper is reset.
            rideRepository.save(it.proposalFlowId)
          }

          RideStatus.CANCELLED,
          RideStatus.NO_SHOW,
          RideStatus.NO_AVAILABLE_DRIVER -> {
            LOGGER.info("reset proposal flow - ride aborted")
            // Aborted rides drop the proposal but leave the helper repository as it is.
            rideProposalRepository.drop()
          }

          else -> Unit
        }
      }
  }

  companion object {
    private val LOGGER = ViaLogger.getLogger(ProposalFlowResetUseCase::class.java)
  }
}
