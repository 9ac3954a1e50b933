/*
 * Keeps a rider's origin and destination selections in two separate repositories and forwards each
 * read and write to the repository of the matching side. The provider properties go back to the
 * repository on every access, so callers see its current state rather than a copy. On top of that
 * it holds two flags that mark which side is the selected one; these live only here and are paired
 * with the stored selection when originFeature or destinationFeature is read. The clear, set and
 * approve calls each touch one side, while clearSelections and restoreSelections touch both.
 */
package via.rider.viewmodel.mapactivity

import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressEntity
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.viewmodel.mapactivity.entities.LocationResolution
import via.rider.viewmodel.mapactivity.entities.OriginSelection
import via.rider.viewmodel.mapactivity.entities.SelectionFeature

class LocationSelectionManager : UserLocationSelectionProvider {

    /**
     * Each side has its own repository, so writes through the origin methods never reach
     * destination state, and the reverse.
     */
    private val originRepository = UserLocationSelectionRepository("origin")
    private val destinationRepository = UserLocationSelectionRepository("destination")

    /**
     * These are getters rather than stored values, so each read goes to the repository instead of
     * keeping whatever it returned at construction.
     */
    override val destinationSelectionFlow get() = destinationRepository.getSelectionFlow()
    override val destinationLocationFlow get() = destinationRepository.getLocationFlow()
    override val destinationSelection get() = destinationRepository.getSelection()
    override val destinationAddressFlow get() = destinationRepository.getAddressFlow()
    override val originSelectionFlow get() = originRepository.getSelectionFlow()
    override val originLocationFlow get() = originRepository.getLocationFlow()
    override val originSelection get() = originRepository.getSelection()
    override val originAddressFlow get() = originRepository.getAddressFlow()

    /**
     * Selected-side flags kept apart from the repositories; changing or clearing a selection does
     * not touch them, so a side marked selected stays marked when it later gets a new selection.
     */
    private var originSelected = false
    private var destinationSelected = false

    /**
     * The origin as a feature, or null when no origin is set. Setting it only changes whether the
     * origin is the selected side; the selection itself changes through setOrigin*.
     */
    var originFeature: SelectionFeature?
        get() = originSelection?.let { SelectionFeature(it, originSelected) }
        set(value) {
            originSelected = value?.isSelected ?: false
        }

    /**
     * Same as originFeature for the destination: reading pairs the stored destination with its
     * flag, and writing only sets the flag, with null clearing it.
     */
    var destinationFeature: SelectionFeature?
        get() = destinationSelection?.let { SelectionFeature(it, destinationSelected) }
        set(value) {
            destinationSelected = value?.isSelected ?: false
        }

    /**
     * Marks the side whose selection is [selected] as the selected one; null leaves neither side
     * selected.
     */
    fun updateSelection(selected: SelectionFeature?) {
        // Matching is by equality on the selection. If origin and destination are equal, only the
        // origin is marked, because the destination check needs originSelected to be false; for
        // example, with both set to the same point and that point passed in, originSelected
        // becomes true and destinationSelected false.
        originSelected = selected != null && selected.selection == originSelection
        destinationSelected = selected != null && !originSelected && selected.selection == destinationSelection
    }

    /** The current origin selection, or null when none is set. */
    fun getOrigin(): OriginSelection? = originSelection

    /** The current destination selection, or null when none is set. */
    fun getDestination(): OriginSelection? = destinationSelection

    /**
     * Hands the point to the repository's approveLocation; a null point is passed on unchanged.
     */
    fun setDestinationLocation(latLng: ViaLatLng?) {
        destinationRepository.approveLocation(latLng)
    }

    fun setOriginLocation(latLng: ViaLatLng?) {
        originRepository.approveLocation(latLng)
    }

    fun clearDestinationSelection() {
        setDestinationSelection(null)
    }

    fun clearOriginSelection() {
        setOriginSelection(null)
    }

    /**
     * Clears the origin first, then the destination; both go through resetSelection with null.
     */
    fun clearSelections() {
        clearOriginSelection()
        clearDestinationSelection()
    }

    fun setDestinationSelection(selection: OriginSelection?) {
        destinationRepository.resetSelection(selection)
    }

    fun setOriginSelection(selection: OriginSelection?) {
        originRepository.resetSelection(selection)
    }

    /**
     * Updates the destination address and its coordinates.
     *
     * @param address The address entity to set.
     * @param addressLatLng The latitude and longitude of the address.
     * @param locationType The suggestion source of the address.
     * @param locationResolution The resolved location data, including zone details.
     */
    fun setDestinationAddress(
        address: AddressEntity,
        addressLatLng: ViaLatLng,
        locationType: SuggestionSource,
        locationResolution: LocationResolution? = null
    ) {
        destinationRepository.setUserAddress(
            address,
            addressLatLng,
            locationType,
            locationResolution
        )
    }

    fun setDestinationResolvedLocation(
        latLng: ViaLatLng,
        locationResolution: LocationResolution,
    ) {
        destinationRepository.setLocationResolution(latLng, locationResolution)
    }

    /**
     * Unlike setOrigin, source defaults to NotAvailable here, so a destination can be set from a
     * point alone.
     */
    fun setDestination(
        destination: ViaLatLng?,
        source: SearchEntryPoint = SearchEntryPoint.NotAvailable,
        isLocationRequireApproval: Boolean = false,
        locationType: SuggestionSource? = null,
        address: AddressEntity? = null,
        locationResolution: LocationResolution? = null,
    ) {
        destinationRepository.setUserLocationSelection(
            destination,
            source,
            isLocationRequireApproval,
            locationType,
            address,
            locationResolution,
        )
    }

    fun setOriginAddress(
        address: AddressEntity,
        addressLatLng: ViaLatLng,
        locationType: SuggestionSource,
        locationResolution: LocationResolution? = null
    ) {
        originRepository.setUserAddress(
            address,
            addressLatLng,
            locationType,
            locationResolution
        )
    }

    fun setOriginResolvedLocation(
        latLng: ViaLatLng,
        locationResolution: LocationResolution,
    ) {
        originRepository.setLocationResolution(latLng, locationResolution)
    }

    /**
     * source has no default here, so every origin caller must name where the selection came from.
     */
    fun setOrigin(
        origin: ViaLatLng?,
        source: SearchEntryPoint,
        isLocationRequireApproval: Boolean = false,
        locationType: SuggestionSource? = null,
        address: AddressEntity? = null,
        locationResolution: LocationResolution? = null,
    ) {
        originRepository.setUserLocationSelection(
            origin,
            source,
            isLocationRequireApproval,
            locationType,
            address,
            locationResolution,
        )
    }

    /**
     * Both selections are read before clearing, because clearSelections empties the repositories.
     * They are then written back crosswise: the former destination becomes the origin and the
     * former origin becomes the destination. If neither side was set, both end up null.
     */
    fun restoreSelections() {
        val origin = originSelection
        val destination = destinationSelection
        clearSelections()
        originRepository.resetSelection(destination)
        destinationRepository.resetSelection(origin)
    }
}
