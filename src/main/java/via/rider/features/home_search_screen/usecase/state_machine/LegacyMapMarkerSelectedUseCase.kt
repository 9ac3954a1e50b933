package via.rider.features.home_search_screen.usecase.state_machine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.map.ClickMapMarkerAnimationCanceledEvent
import via.rider.statemachine.events.map.ClickMapMarkerAnimationFinishedEvent
import via.rider.statemachine.events.map.ClickMapMarkerEvent

/**
 * Listens for a click on a map marker, as reported to the trip state machine.
 */
class LegacyMapMarkerSelectedUseCase {

    /**
     * Each marker click; the animation finished and canceled events that share its class are
     * left out, so one click is reported once.
     */
    fun observeMarkerSelected(): Flow<ClickMapMarkerEvent> =
        TripStateMachine.Companion.getInstance().getEventFlow()
            .filterIsInstance<ClickMapMarkerEvent>()
            .filter { event ->
                event !is ClickMapMarkerAnimationFinishedEvent && event !is ClickMapMarkerAnimationCanceledEvent
            }
}
