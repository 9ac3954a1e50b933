/*
 * Builds a ServiceArea from the permitted areas and polyline bounds, choosing the shown-area mode
 * by whether any permitted area exists.
 */
package via.rider.controllers.controllers

import com.google.android.gms.maps.model.LatLng

import via.rider.controllers.googlemap.ServicePolygonController
import via.rider.frontend.entity.location.PolylineBounds
import via.rider.infra.utils.ListUtils
import via.rider.model.ServiceArea

/**
 * Builds the serviceArea from the permitted areas and the polyline bounds.
 * The function never touches the GoogleMap object directly.
 */
suspend fun MapStateScope.buildState(
    permittedAreas: List<List<LatLng>>,
    polylineBounds: List<PolylineBounds>
): ServiceArea = createState(permittedAreas, polylineBounds)

/**
 * Synchronous; the suspend buildState has no suspension points of its own and simply returns this
 * result.
 */
private fun createState(
    permittedAreas: List<List<LatLng>>,
    polylineBounds: List<PolylineBounds>
): ServiceArea {
    val shown = resolveShownArea(permittedAreas)
    return ServiceArea(permittedAreas, polylineBounds, shown)
}

/**
 * Any permitted polygon gives FAR_AREA, while an empty list gives WHOLE_WORLD; for example,
 * listOf(polygon) yields FAR_AREA and emptyList() yields WHOLE_WORLD.
 */
private fun resolveShownArea(permittedAreas: List<List<LatLng>>): ServicePolygonController.ShownArea {
    return if (!ListUtils.isEmpty(permittedAreas)) {
        ServicePolygonController.ShownArea.FAR_AREA
    } else {
        ServicePolygonController.ShownArea.WHOLE_WORLD
    }
}
