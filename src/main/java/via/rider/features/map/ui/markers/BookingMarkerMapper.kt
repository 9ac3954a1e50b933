/*
 * Appends map elements to a list that the caller owns, with one method for each element. The
 * caller decides which methods run and in what order, and the elements stay in the order they were
 * appended.
 */
package via.rider.features.map.ui.markers

import via.rider.features.map.ArcModel
import via.rider.features.map.FinalDestinationMarker
import via.rider.features.map.InvisibleDropoffMarker
import via.rider.features.map.MapElement
import via.rider.features.map.ProposalPickupMarkerModel
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import warwick.uni.R

/**
 * Turns the rider's origin and destination selections into the markers of the booking screens:
 * the origin pin, the destination pin (or an invisible drop-off point that still counts for the
 * camera), and the arc between them.
 */
class BookingMarkerMapper {

    /**
     * Adds nothing when the origin is hidden, unlike addDestinationMarker, which always adds one
     * element. proposalColor is null, so the marker takes no proposal colour.
     */
    fun addOriginMarker(stops: MutableList<MapElement>, origin: OriginSelection, isVisible: Boolean) {
        if (!isVisible) return
        stops.add(
            ProposalPickupMarkerModel(
                id = ProposalPickupMarkerModel.markerIdFor(origin.location),
                latLng = origin.location,
                icon = R.drawable.ic_marker_top_origin,
                proposalType = ProposalPickupMarkerModel.ProposalPickupType.ORIGIN,
                proposalColor = null,
            ),
        )
    }

    /**
     * The list gains exactly one element either way, and the visible and invisible markers take
     * their ids from different buildId functions.
     */
    fun addDestinationMarker(stops: MutableList<MapElement>, destination: OriginSelection, isVisible: Boolean) {
        stops.add(
            if (isVisible) {
                FinalDestinationMarker(FinalDestinationMarker.buildId(destination.location), destination.location)
            } else {
                InvisibleDropoffMarker(InvisibleDropoffMarker.buildId(), destination.location)
            },
        )
    }

    /**
     * Uses the fixed ARC_ID, so calling this twice on one list adds two arcs with the same id.
     */
    fun addArcMarker(stops: MutableList<MapElement>, origin: OriginSelection, destination: OriginSelection) {
        stops.add(
            ArcModel(
                id = ARC_ID,
                start = origin.location,
                end = destination.location,
                color = ARC_COLOR,
            ),
        )
    }

    private companion object {
        const val ARC_ID = "OriginDestinationArc"
        /**
         * The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as a Long; toInt()
         * keeps its low 32 bits as the Int that colour APIs take.
         */
        const val ARC_COLOR = 0xFF1F6FE0.toInt()
    }
}
