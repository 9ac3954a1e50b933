/*
 * Builds the origin and destination marker elements for the map from the rider's current
 * selections. The trip state machine decides which markers are shown: each state is reduced to a
 * screen category, and that category picks the marker rule. observeMarkers joins the category with
 * the two selection flows and re-emits on any change. buildMarkers gives a one-time snapshot of
 * the current selections and does not look at the trip state.
 */
package via.rider.features.map.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import via.rider.features.booking_flow.usecases.statemachine.migration.PrescheduleFlowState
import via.rider.features.map.MapElement
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.map.ui.markers.BookingMarkerMapper
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.states.interfaces.SetOnMapInterface
import via.rider.statemachine.states.proposal.preschedule.PrescheduleProposalsListState
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider
import via.rider.viewmodel.mapactivity.entities.OriginSelection

class GetOriginDestinationMarkersUseCase(
    private val stateMachine: TripStateMachine,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
    private val bookingMarkerMapper: BookingMarkerMapper,
) {
    /**
     * Maps each trip state to a screen category, and states that match no branch give null. The
     * branches are checked in order, so a state of more than one listed type takes the first
     * match. Repeats of the same category are dropped, so moving between states of one category
     * does not re-run the combine.
     */
    private fun observeScreenChangeFlow(): Flow<ScreensForOriginDestMarkersChange?> =
        stateMachine.stateFlow().map { state ->
            when (state) {
                is SetOnMapInterface<*> -> ScreensForOriginDestMarkersChange.SetOnMapScreen
                is PrescheduleFlowState -> ScreensForOriginDestMarkersChange.BookingFlowScreen
                is PrescheduleProposalsListState -> ScreensForOriginDestMarkersChange.SearchingForRideToBookScreen
                is PrescheduleState -> ScreensForOriginDestMarkersChange.PreschedeRideFlowScreen
                else -> null
            }
        }.distinctUntilChanged()

    /**
     * Returns null unless both selections are non-null. Empty selections still get markers here,
     * because only null is checked.
     */
    fun buildMarkers(): MapElementsModelsContainer? {
        val origin = originDestinationUserSelectionRepository.originSelection
        val destination = originDestinationUserSelectionRepository.destinationSelection

        if (origin != null) {
            if (destination != null) {
                val stops = mutableListOf<MapElement>()
                addMarkersInternal(stops, origin, destination)
                return MapElementsModelsContainer(stops)
            }
        }

        return null
    }

    fun observeMarkers(): Flow<MapElementsModelsContainer> =
        combine(
            observeScreenChangeFlow(),
            originDestinationUserSelectionRepository.originSelectionFlow,
            originDestinationUserSelectionRepository.destinationSelectionFlow,
        ) { markerScreenType, origin: OriginSelection?, destination: OriginSelection? ->
            val stops = mutableListOf<MapElement>()
            // For example, on the set-on-map screen with an empty destination, only the origin
            // marker is added. On the booking or preschedule screens, that empty destination would
            // still get a marker.
            when (markerScreenType) {
                ScreensForOriginDestMarkersChange.SetOnMapScreen -> {
                    addVisibleMarkersInternal(stops, origin, destination)
                }

                ScreensForOriginDestMarkersChange.BookingFlowScreen,
                ScreensForOriginDestMarkersChange.PreschedeRideFlowScreen,
                -> {
                    addMarkersInternal(stops, origin, destination)
                }

                // These branches add nothing, so an empty container is emitted and any markers
                // shown before it are replaced.
                ScreensForOriginDestMarkersChange.SearchingForRideToBookScreen -> {}

                null -> {}
            }
            MapElementsModelsContainer(stops)
        }.distinctUntilChanged()

    /**
     * Adds the origin before the destination, so that order holds in the list. A null selection is
     * skipped, but an empty one is not.
     */
    private fun addMarkersInternal(
        stops: MutableList<MapElement>,
        origin: OriginSelection?,
        destination: OriginSelection?,
    ) {
        origin?.let {
            bookingMarkerMapper.addOriginMarker(stops, it, true)
        }
        destination?.let {
            bookingMarkerMapper.addDestinationMarker(stops, it, true)
        }
    }

    /**
     * Same as addMarkersInternal, except that empty selections are also skipped. This is used
     * while the user is still placing a point on the map.
     */
    private fun addVisibleMarkersInternal(
        stops: MutableList<MapElement>,
        origin: OriginSelection?,
        destination: OriginSelection?,
    ) {
        if (origin != null && !origin.isEmpty()) {
            bookingMarkerMapper.addOriginMarker(stops, origin, true)
        }
        if (destination != null && !destination.isEmpty()) {
            bookingMarkerMapper.addDestinationMarker(stops, destination, true)
        }
    }

    /**
     * Screen categories that decide the marker rule in observeMarkers.
     */
    private enum class ScreensForOriginDestMarkersChange {
        SetOnMapScreen,
        BookingFlowScreen,
        PreschedeRideFlowScreen,
        SearchingForRideToBookScreen,
    }
}
