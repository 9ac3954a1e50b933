/*
 * Resets the pickup/dropoff drawer by invalidating history states and then dispatching a
 * bottom-state init event. The event's payload carries an optional location to animate to and a
 * flag saying whether to animate to the user's location.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import via.rider.features.home_search_screen.model.PickupDropoffBottomStateInitEventPayload
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.PickupDropoffBottomStateInitEvent
import via.statemachine.Event

class ResetDrawerStateUseCase(
    private val invalidateHistoryStates: InvalidateHistoryStates,
    private val stateMachine: TripStateMachine,
) {
    private val logger = ViaLogger.getLogger(ResetDrawerStateUseCase::class.java)

    fun execute(
        locationToAnimateTo: ViaLatLng?,
        shouldAnimateToUserLocation: Boolean,
    ) {
        logger.info("LegacyResetDrawerStateUseCase invoked")
        invalidateHistoryStates.invalidate()
        // A null locationToAnimateTo is passed into the payload unchanged, so the event's handler
        // must cope with it alongside the boolean flag.
        stateMachine.dispatch(
            Event.Builder(PickupDropoffBottomStateInitEvent::class.java)
                .setPayload(
                    PickupDropoffBottomStateInitEventPayload(
                        locationToAnimateTo,
                        shouldAnimateToUserLocation,
                    ),
                ),
        )
    }
}
