/*
 * Holds two fixed sets of state-machine class objects for the home search screen, and both are
 * built once per registry instance. idleStateClasses lists four IdleState subclasses for setting
 * or editing the origin and destination. stateInterfaceClasses lists ten entries: POI-marker,
 * set-on-map and moving-to-current-location states, plus one interface type.
 */
package via.rider.features.home_search_screen.di

import via.rider.statemachine.payload.IdleStatePayload
import via.rider.statemachine.states.idle.IdleState
import via.rider.statemachine.states.idle.SetDestinationState
import via.rider.statemachine.states.idle.SetOriginState
import via.rider.statemachine.states.idle.map.SetOnMapDestinationMovingToCurrentLocationState
import via.rider.statemachine.states.idle.map.SetOnMapOriginMovingToCurrentLocationState
import via.rider.statemachine.states.idle.poi.DestinationPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiMarkerSelectedState
import via.rider.statemachine.states.idle.poi.OriginPoiPublicTransportWithTimetableSelectedState
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationMapMovingState
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginMapMovingState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import via.rider.statemachine.states.interfaces.MapMovingToManualSelectionStateInterface
import via.statemachine.StateInterface

class StateClassRegistry {

    /**
     * The element type only admits classes extending IdleState with an IdleStatePayload, so other
     * state classes will not compile here.
     */
    val idleStateClasses: Set<Class<out IdleState<out IdleStatePayload>>> = setOf(
        SetOriginState::class.java,
        SetDestinationState::class.java,
        EditOriginAddressState::class.java,
        EditDestinationAddressState::class.java
    )

    /**
     * The looser bound accepts any StateInterface class, including an interface type. A contains
     * check compares exact Class objects, so a subclass or implementor of a listed type does not
     * match unless it is listed too.
     */
    val stateInterfaceClasses: Set<Class<out StateInterface<*>>> = setOf(
        OriginPoiPublicTransportWithTimetableSelectedState::class.java,
        OriginPoiMarkerSelectedState::class.java,
        DestinationPoiMarkerSelectedState::class.java,
        SetOnMapOriginState::class.java,
        SetOnMapOriginMapMovingState::class.java,
        SetOnMapDestinationState::class.java,
        SetOnMapDestinationMapMovingState::class.java,
        SetOnMapDestinationMovingToCurrentLocationState::class.java,
        SetOnMapOriginMovingToCurrentLocationState::class.java,
        MapMovingToManualSelectionStateInterface::class.java
    )
}
