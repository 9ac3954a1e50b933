package via.rider.viewmodel.mapactivity.entities

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import via.rider.model.SearchEntryPoint
import via.rider.viewmodel.mapactivity.isSelectionReadyForBooking

internal fun Flow<OriginSelection?>.trackableUserLocation(): Flow<OriginSelection?> {
    // Null always passes the filter, so a cleared selection is still emitted. Keying on latLng
    // drops updates at the same coordinates even when the address or resolution changed.
    return this.filter { it == null || it.resolveAnalyticsState() != null }
        .distinctUntilChangedBy { it?.latLng }
        .distinctUntilChanged()
}

/**
 * Maps this [OriginSelection] to a [LocationAnalyticsState] based on its location resolution.
 * Returns null if neither state applies.
 */
private fun OriginSelection.resolveAnalyticsState(): LocationAnalyticsState? {
    return when {
        // A resolved, in-zone selection that has an address is ready for booking.
        this.isSelectionReadyForBooking() && this.address != null -> {
            LocationAnalyticsState.ReadyForBooking
        }
        // A resolved selection whose resolution is not in the zone is out of zone,
        // unless it comes from the map home screen.
        this.isResolved() && this.isOutOfZone() -> {
            LocationAnalyticsState.OutOfZone
        }
        else -> {
            null
        }
    }
}

/**
 * A null resolution is not out of zone here, unlike in isInValidZone.
 */
private fun OriginSelection.isOutOfZone(): Boolean {
    return this.resolution?.isInZone == false &&
            this.source !is SearchEntryPoint.MapHomeScreen
}

private fun OriginSelection.isResolved(): Boolean {
    // Matches isResolvedSelection: manual selections never count as resolved.
    return this.resolution is LocationResolution.LocationResolved
            && !this.isManual
}
