/*
 * Turns a zoom strategy and an optional proposal into a ZoomState. The points come from the
 * strategy and the radius from the proposal, so a null proposal still gives a state with a null
 * radius. A null or other strategy yields idle.
 */
package via.rider.viewmodel

import via.rider.features.proposal.model.ProposalModel
import via.rider.features.proposal.zoom.ZoomStrategy
import via.rider.features.zoom_button.model.ZoomState

suspend fun zoomStateFor(zoomStrategy: ZoomStrategy?, proposal: ProposalModel?): ZoomState =
    when (zoomStrategy) {
        is ZoomStrategy.ZoomOnOriginAndPickup -> {

            // Origin and pickup use the proposal's originBoundingRadius, unlike the destination
            // case below.
            ZoomState.ZoomStateOriginAndPickup(
                origin = zoomStrategy.origin,
                pickUp = zoomStrategy.pickup,
                originBoundingRadius = proposal?.originBoundingRadius
            )
        }

        is ZoomStrategy.ZoomOnOriginAndDestination -> {
            ZoomState.ZoomStateOriginAndDestination(
                origin = zoomStrategy.origin,
                destination = zoomStrategy.destination,
                boundingRadius = proposal?.boundingRadius
            )
        }

        else -> {

            ZoomState.ZoomStateIdle
        }
    }
