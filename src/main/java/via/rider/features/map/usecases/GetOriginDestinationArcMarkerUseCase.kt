/*
 * Emits the arc map element joining the rider's chosen origin and destination, rebuilt whenever
 * either selection changes. The output flow starts only after both selection flows have emitted
 * once.
 */
package via.rider.features.map.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import via.rider.features.map.MapElement
import via.rider.features.map.MapElementsModelsContainer
import via.rider.features.map.ui.markers.BookingMarkerMapper
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

class GetOriginDestinationArcMarkerUseCase(
    private val bookingMarkerMapper: BookingMarkerMapper,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
) {
    fun observeArcMarkers(): Flow<MapElementsModelsContainer> =
        combine(
            originDestinationUserSelectionRepository.originSelectionFlow,
            originDestinationUserSelectionRepository.destinationSelectionFlow,
        ) {
            origin,
            destination,
            ->
            val stops = mutableListOf<MapElement>()
            // An arc needs two real endpoints, so a null or empty selection on either side yields
            // an empty container, which still emits and replaces any earlier arc.
            if (origin != null && !origin.isEmpty() && destination != null && !destination.isEmpty()) {
                bookingMarkerMapper.addArcMarker(stops, origin, destination)
            }
            MapElementsModelsContainer(stops)
        }
}
