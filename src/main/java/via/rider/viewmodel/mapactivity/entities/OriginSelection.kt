package via.rider.viewmodel.mapactivity.entities

import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressEntity
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource

/**
 * One side (origin or destination) of the rider's location selection: the chosen location, its
 * address once known, where the selection was made ([source]), what kind of suggestion it came from
 * ([locationType]), whether the location still waits for the rider's approval, and how it was
 * resolved against the service area.
 */
data class OriginSelection(
    val location: ViaLatLng,
    val address: AddressEntity? = null,
    val source: SearchEntryPoint = SearchEntryPoint.NotAvailable,
    val locationType: SuggestionSource? = null,
    val isLocationRequireApproval: Boolean = false,
    @get:JvmName("locationResolutionValue")
    val locationResolution: LocationResolution? = null,
    /** A disabled selection is kept but not offered for booking until enabled again. */
    val isEnabled: Boolean = true,
) {
    @get:JvmName("latLngValue")
    val latLng: ViaLatLng get() = location

    val resolution: LocationResolution? get() = locationResolution

    val viaLatLng: ViaLatLng get() = location

    /** The entry point the selection was made from. */
    val selectionOption: SearchEntryPoint get() = source
    val searchEntryPoint: SearchEntryPoint get() = source
    val entryPoint: SearchEntryPoint get() = source

    /** The kind of suggestion the selection came from. */
    val selectionType: SuggestionSource? get() = locationType
    val suggestionSource: SuggestionSource? get() = locationType

    /** A location placed by hand on the map stays manual until the rider approves it. */
    val isManual: Boolean get() = isLocationRequireApproval

    fun getLatLng(): ViaLatLng = location

    fun getLocationResolution(): LocationResolution? = locationResolution

    /** A selection without a usable location shows no marker. */
    fun isEmpty(): Boolean = !location.isValid()

    /** A location still waiting for the rider's approval (a pin not yet confirmed) is temporary. */
    fun isTemporary(): Boolean = isLocationRequireApproval

    /** Whether the location lies in the service zone, or null while it is not resolved. */
    fun getZoneStatus(): ZoneStatus? = locationResolution?.let { ZoneStatus(it.isInZone) }

    class ZoneStatus(private val inZone: Boolean) {
        fun isInZone(): Boolean = inZone
    }
}
