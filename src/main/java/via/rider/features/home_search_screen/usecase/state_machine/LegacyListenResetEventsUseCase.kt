/*
 * Exposes the trip state machine's event flow narrowed to legacy pickup and dropoff reset events,
 * for a caller to collect.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.legacy.LegacyResetDropoffEvent
import via.rider.statemachine.events.legacy.LegacyResetPickupEvent
import via.statemachine.Event

class LegacyListenResetEventsUseCase {

    /**
     * Matched with isInstance, so subclasses of these events also pass.
     */
    private val resetEventTypes = listOf(
        LegacyResetDropoffEvent::class.java,
        LegacyResetPickupEvent::class.java,
    )

    fun observeResetEvents(): Flow<Event<*>> {
        return TripStateMachine
            .Companion
            .getInstance()
            .getEventFlow()
            .filter { event ->
                // Reset events whose payload is true are skipped.
                resetEventTypes.any { eventType ->
                    eventType.isInstance(event) && event?.payload != true
                }
            }
            .filterNotNull()
    }
}
