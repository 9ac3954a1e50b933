package via.rider.features.trip_details.mapper

import android.graphics.Color
import androidx.compose.ui.graphics.toArgb
import via.rider.activities.multileg.isWalking
import via.rider.features.map.MapElement
import via.rider.features.map.MapElements
import via.rider.features.map.StopMarkerModel
import via.rider.features.map.TripDetailsWalkingPolyline
import via.rider.features.trip_details.model.TripLeg
import via.rider.features.trip_details.model.TripRouteUIModel

/**
 * The map elements of a trip's route on the trip details screen: a walking polyline along each
 * walking leg's route points, and a stop marker at the first and last point of every other leg,
 * in the colour of the leg's first line (black when it has none). Legs without route points draw
 * nothing.
 */
class TripDetailsMapElementsMapper {

    fun map(tripRoute: TripRouteUIModel): MapElements {
        val elements = mutableListOf<MapElement>()
        tripRoute.legs.filterIsInstance<TripLeg>().forEach { leg ->
            val points = leg.routePoints.orEmpty()
            if (points.isEmpty()) return@forEach
            if (leg.multiLegType?.isWalking() == true) {
                elements += TripDetailsWalkingPolyline(
                    id = TripDetailsWalkingPolyline.polylineIdForLeg(leg.legIndex),
                    latLngList = points,
                )
            } else {
                val color = leg.proposals.firstNotNullOfOrNull { it.lineColor }?.getLineColor()?.toArgb()
                    ?: Color.BLACK
                elements += StopMarkerModel(id = stopId(leg, "start"), latLng = points.first(), color = color)
                if (points.size > 1) {
                    elements += StopMarkerModel(id = stopId(leg, "end"), latLng = points.last(), color = color)
                }
            }
        }
        return MapElements(elements)
    }

    private fun stopId(leg: TripLeg, end: String): String = "TripDetailsStop_${leg.legIndex}_$end"
}
