package via.rider.viewmodel.mapactivity

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import via.rider.infra.logging.ViaLogger
import via.rider.viewmodel.mapactivity.entities.OriginSelection

/**
 * Use case that translates origin/destination selections into a readiness signal for booking.
 *
 * Collects the latest [OriginSelection]s from [UserLocationSelectionProvider] and emits whether the
 * user can proceed with booking, must stay in selection mode, or must abort the current flow.
 */
class GetReadyForBookingStateUseCase(
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
) {
    /**
     * Emits nothing until both origin and destination flows have produced at least one value,
     * since combine waits for every source.
     */
    fun observeReadyForBooking(): Flow<ReadyForBookingState> = originAndDestinationReadyForBooking()

    private fun originAndDestinationReadyForBooking(): Flow<ReadyForBookingState> =
        combine(
            originDestinationUserSelectionRepository.originSelectionFlow,
            originDestinationUserSelectionRepository.destinationSelectionFlow,
        ) { origin, destination ->
            computeReadyState(origin, destination)
        }
            .distinctUntilChanged()
            .onEach { state ->
                logger.info("origin and destination ready for booking state: $state")
            }

    private fun computeReadyState(
        origin: OriginSelection?,
        destination: OriginSelection?,
    ): ReadyForBookingState {
        val selections = listOfNotNull(origin, destination)

        // Order matters: a partial selection reports NotReady before the polygon blocker check
        // runs, so the abort state needs a complete pair.
        return when {
            selections.isPartialSelection() -> ReadyForBookingState.NotReady
            selections.isViolatingPolygonBlocker() -> ReadyForBookingState.AbortFlowViolatingPolygonBlockerLogic
            selections.isReadyForBooking() -> ReadyForBookingState.ReadyForBooking
            else -> ReadyForBookingState.NotReady
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(GetReadyForBookingStateUseCase::class.java)
    }
}
