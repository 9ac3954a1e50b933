/*
 * Supplies a function object that takes a heartbeat, a map-elements container and a continuation,
 * and passes all three unchanged to the view model's pair factory.
 */
package via.rider.activities.multileg

import kotlin.coroutines.Continuation
import kotlin.Pair

import via.rider.features.heartbeat.model.HeartbeatInfo
import via.rider.features.map.MapElementsModelsContainer

/** Adapts Pair's two-argument constructor to a suspending (heartbeat, map model) transform. */
internal object AcceptedZoomFlowMapper :
    (HeartbeatInfo, MapElementsModelsContainer, Continuation<Pair<HeartbeatInfo, MapElementsModelsContainer>>) -> Any? {
    /**
     * The Any? result is returned exactly as the factory produced it, with no conversion here.
     */
    override fun invoke(
        heartbeatInfo: HeartbeatInfo,
        container: MapElementsModelsContainer,
        continuation: Continuation<Pair<HeartbeatInfo, MapElementsModelsContainer>>
    ): Any? = TripDetailsViewModel.heartbeatMapPairFactory(heartbeatInfo, container, continuation)
}
