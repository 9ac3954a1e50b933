/*
 * The service polygon a location resolved to; only the manual-selection variant guarantees a
 * polygon, while ResolvedPolygon may hold null.
 */
package via.rider.viewmodel.mapactivity.entities

import via.rider.features.service_area.model.ServicePolygon

sealed interface ResolvedPolygonSelection {
    val polygon: ServicePolygon?

    data class ResolvedPolygon(
        override val polygon: ServicePolygon?
    ) : ResolvedPolygonSelection

    data class ResolvedManualSelectionPolygon(
        override val polygon: ServicePolygon
    ) : ResolvedPolygonSelection

}
