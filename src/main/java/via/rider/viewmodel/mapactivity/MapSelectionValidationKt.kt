/*
 * Extension checks that decide whether a list of selections is complete, fully resolved and inside
 * the service zone. The list checks build on the private single-selection tests, and
 * isSelectionReadyForBooking applies the same two tests to one nullable selection.
 */
package via.rider.viewmodel.mapactivity

import via.rider.viewmodel.mapactivity.entities.LocationResolution
import via.rider.viewmodel.mapactivity.entities.OriginSelection

internal fun List<OriginSelection>.isPartialSelection(): Boolean {
    // Fewer than two entries counts as partial, so an empty list is partial too and is never ready
    // for booking.
    return this.size <= 1
}

internal fun List<OriginSelection>.isReadyForBooking(): Boolean {
    return !this.isPartialSelection()
            && this.all { it.isResolvedSelection() && it.isInValidZone() }
}

// A full selection where every location is resolved but at least one lies outside the zone.
internal fun List<OriginSelection>.isViolatingPolygonBlocker(): Boolean {
    return if (this.isPartialSelection()) {
        false
    } else {
        this.all { it.isResolvedSelection() }
                && this.any { !it.isInValidZone() }
    }
}

private fun OriginSelection.isInValidZone(): Boolean {
    // A null resolution counts as not in zone, the same as isInZone being false.
    return this.resolution?.isInZone == true
}

private fun OriginSelection.isResolvedSelection(): Boolean {
    // A PendingManualAddressSelection is not a LocationResolved, so it fails here until it is
    // converted; a manual selection fails even when it is resolved.
    return this.resolution is LocationResolution.LocationResolved
            && !this.isManual
}

internal fun OriginSelection?.isSelectionReadyForBooking(): Boolean {
    return this != null
            && this.isResolvedSelection()
            && this.isInValidZone()
}
