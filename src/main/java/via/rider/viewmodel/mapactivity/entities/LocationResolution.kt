/*
 * Outcome of resolving a location against the service zone: zone flags plus the polygon that was
 * matched. The pending manual variant always carries a manual-selection polygon and becomes a
 * LocationResolved through toLocationResolved.
 */
package via.rider.viewmodel.mapactivity.entities

sealed interface LocationResolution {
    val isInZone: Boolean
    val isInZoneInIsolationFromOtherLocation: Boolean
    val resolvedPolygon: ResolvedPolygonSelection

    data class LocationResolved(
        override val isInZone: Boolean,
        override val isInZoneInIsolationFromOtherLocation: Boolean,
        override val resolvedPolygon: ResolvedPolygonSelection,
    ) : LocationResolution

    data class PendingManualAddressSelection(
        override val isInZone: Boolean,
        override val isInZoneInIsolationFromOtherLocation: Boolean,
        override val resolvedPolygon: ResolvedPolygonSelection.ResolvedManualSelectionPolygon,
    ) : LocationResolution {

        /**
         * Copies all three fields as they are, so the polygon stays a
         * ResolvedManualSelectionPolygon.
         */
        fun toLocationResolved(): LocationResolved {
            return LocationResolved(
                isInZone,
                isInZoneInIsolationFromOtherLocation,
                resolvedPolygon
            )
        }
    }
}
