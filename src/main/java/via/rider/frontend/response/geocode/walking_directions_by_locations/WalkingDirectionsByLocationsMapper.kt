/*
 * Turns the proxy's nested walking routes into the Google directions types: each route, leg and
 * step is rebuilt in the same order and nesting, and the uuid and status are carried over. Null
 * route, leg and step lists become empty lists through orEmpty, so a response with no routes maps
 * to an empty route list instead of failing. Null locations and polylines stay null.
 */
package via.rider.frontend.response.geocode.walking_directions_by_locations

import via.rider.frontend.entity.directions.Leg
import via.rider.frontend.entity.directions.PathPolyline
import via.rider.frontend.entity.directions.Route
import via.rider.frontend.entity.directions.Status
import via.rider.frontend.entity.directions.Step
import via.rider.frontend.entity.google.Location
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.response.GoogleDirectionsResponse

/**
 * Maps the proxy's walking directions to the Google directions response the app reads.
 */
object WalkingDirectionsByLocationsMapper {

    /** Status.valueOf throws IllegalArgumentException unless the status names a Status constant. */
    fun mapToGoogleDirectionsResponse(response: WalkingDirectionsByLocationsResponse): GoogleDirectionsResponse =
        GoogleDirectionsResponse(
            response.getUUID(),
            Status.valueOf(response.status),
            response.routes.orEmpty().map { route ->
                Route(
                    route.legs.orEmpty().map { leg ->
                        Leg(
                            leg.steps.orEmpty().map { step ->
                                Step(
                                    step.startLocation.toViaLatLng(),
                                    step.endLocation.toViaLatLng(),
                                    step.instructions,
                                    step.polyline?.let { PathPolyline(it) },
                                )
                            },
                            leg.startLocation.toViaLatLng(),
                            leg.endLocation.toViaLatLng(),
                            leg.startAddress,
                            leg.endAddress,
                        )
                    },
                    route.summary,
                )
            },
        )

    /**
     * Converts a nullable Location into a ViaLatLng with the same lat and lng, or returns null
     * when the location is null, so a leg or step missing start_location or end_location maps to a
     * null point rather than throwing.
     */
    private fun Location?.toViaLatLng(): ViaLatLng? = this?.let { ViaLatLng(it.lat, it.lng) }
}
