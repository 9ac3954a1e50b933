package via.rider.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.heartbeat.isStatusIn
import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.frontend.entity.ride.RideStatus
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.BaseRiderTripState

/**
 * View model that turns heartbeat updates and trip state changes into a trip support button
 * visibility value and logs each change for as long as the view model lives.
 */
@StabilityInferred(parameters = 0)
class InfoViewsViewModel(
    application: Application,
    heartbeatInfoRepository: HeartBeatInfoRepository
) : ViaRiderStateMachineViewModel<BaseRiderTripState<*>>(application) {

    companion object {
        private val logger: ViaLogger = ViaLogger.getLogger(InfoViewsViewModel::class.java)
    }

    private val heartbeatInfoRepository: HeartBeatInfoRepository = heartbeatInfoRepository

    /**
     * Shared state machine; its state flow only makes the visibility get re-evaluated and logged,
     * and does not affect the result.
     */
    private val tripStateMachine = TripStateMachine.getInstance()

    /**
     * True only when the ride status is ACCEPTED or BOARDED.
     */
    private fun isRideAcceptedOrBoarded(heartbeatInfo: HeartbeatInfo): Boolean {
        return heartbeatInfo.rideStatus.isStatusIn(
            RideStatus.ACCEPTED,
            RideStatus.BOARDED
        )
    }

    /**
     * Combine first emits once both sources have a value, then on each new value from either. Only
     * the heartbeat part of the pair is used. Because of distinctUntilChanged, a status going from
     * ACCEPTED to BOARDED emits true just once.
     */
    private val tripSupportButtonVisibilityFlow: Flow<Boolean> =
        combine(
            heartbeatInfoRepository.getHeartBeatInfoFlow(),
            tripStateMachine.stateFlow,
            ::Pair
        )
            .map { (heartbeatInfo) ->
                val isVisible = isRideAcceptedOrBoarded(heartbeatInfo)
                // Reads the machine's current state at log time, which is not the value carried in
                // the pair.
                logger.verbose(
                    "Mapping Trip Support Button Visibility: $isVisible, " +
                            "for state ${tripStateMachine.state} and for rideStatus ${heartbeatInfo.rideStatus}"
                )
                isVisible
            }.distinctUntilChanged()


    /**
     * This init runs after the flow above is set up, because it is declared later; it collects
     * until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            tripSupportButtonVisibilityFlow.collect(TripSupportVisibilityCollector)
        }
    }

    /**
     * A getter with no backing field, so each access builds a new collector that only logs.
     */
    private val TripSupportVisibilityCollector: FlowCollector<Boolean>
        get() {
            return object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    logVisibility(value)
                }

                private suspend fun logVisibility(it: Boolean) {
                    logger.debug("Updating Trip Support Button Visibility: $it")
                }
            }
        }
}
