package via.rider.features.home_search_screen.usecase.state_machine

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.map.MapMoveFinishedEvent

/**
 * Listens for the map camera coming to rest, as reported to the trip state machine.
 */
class LegacyListenToMapLocationChangesUseCase {

    /**
     * The camera target each time a map move finishes; a move without a position is skipped.
     */
    fun observeMapLocationChanges(): Flow<LatLng> =
        TripStateMachine.Companion.getInstance().getEventFlow()
            .filterIsInstance<MapMoveFinishedEvent>()
            .mapNotNull { event -> event.payload?.target }
}
