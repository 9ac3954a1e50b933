/*
 * Holds one nullable location selection and publishes it as a StateFlow, plus location and address
 * flows that emit only when that field changes; repoName prefixes every log line. Every write goes
 * through selectionState. setUserLocationSelection replaces, patches or clears the whole
 * selection. setUserAddress, setLocationResolution and approveLocation only patch it when the
 * given coordinates equal the stored location, so results for a point the user has left are
 * dropped. resetSelection overwrites the value with no checks.
 */
package via.rider.viewmodel.mapactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.model.AddressEntity
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.viewmodel.mapactivity.entities.LocationResolution
import via.rider.viewmodel.mapactivity.entities.OriginSelection

/**
 * Keeps track of the user's origin/destination selections and exposes them as flows.
 *
 * Maintains a single [StateFlow] of the current selection and derived
 * location/address flows.
 */
internal class UserLocationSelectionRepository(
    private val repoName: String,
) {
    private val selectionState = MutableStateFlow<OriginSelection?>(null) // should be updated only via methods below
    private val selectionFlow: StateFlow<OriginSelection?> = selectionState.asStateFlow()
    /**
     * Changes to address, type, approval or resolution alone do not emit here; only a different
     * location (or going to or from null) does.
     */
    private val locationFlow: Flow<ViaLatLng?> = selectionState.map { it?.location }.distinctUntilChanged()
    private val addressFlow: Flow<AddressEntity?> = selectionState.map { it?.address }.distinctUntilChanged()

    private fun logInfo(message: String) = logger.info("[$repoName] $message")
    private fun logWarning(message: String) = logger.warning("[$repoName] $message")

    fun getSelectionFlow(): StateFlow<OriginSelection?> = selectionFlow
    fun getSelection() = selectionState.value

    fun getLocationFlow() = locationFlow
    fun getAddressFlow() = addressFlow

    fun setUserLocationSelection(
        location: ViaLatLng?,
        source: SearchEntryPoint,
        isLocationRequireApproval: Boolean,
        locationType: SuggestionSource?,
        address: AddressEntity?,
        locationResolution: LocationResolution?,
    ) {
        // update retries its lambda if another writer changes the value first, so the lambda may
        // run, and log, more than once.
        selectionState.update { current ->
            when {
                // Same point with no type or the same type keeps the current selection; the
                // address, source, approval flag and resolution passed in are all ignored.
                current != null && current.location == location &&
                    (locationType == null || locationType == current.locationType) -> {
                    logWarning("abort set user location selection. duplicate location $location")
                    current
                }

                // Same point with a new non-null type changes only locationType; every other
                // argument is discarded.
                current != null && current.location == location -> {
                    logInfo("update origin type on same location: $locationType")
                    current.copy(locationType = locationType)
                }

                else -> {
                    // A null or invalid location resets the selection to null, so callers clear it
                    // by passing null.
                    val newState =
                        if (location?.isValid() == true) {
                            OriginSelection(
                                location = location,
                                address = address,
                                source = source,
                                locationType = locationType,
                                isLocationRequireApproval = isLocationRequireApproval,
                                locationResolution = locationResolution,
                            )
                        } else { // reset
                            null
                        }

                    logInfo("set user location selection: $newState")
                    newState
                }
            }
        }
    }

    fun setUserAddress(
        address: AddressEntity,
        addressLatLng: ViaLatLng,
        locationType: SuggestionSource,
        locationResolution: LocationResolution?,
    ) {
        val current = getSelection()

        // Ties the address to the point it was resolved for; an address for a point the user has
        // since moved away from is logged and dropped.
        if (current?.location == addressLatLng) {
            logInfo("set user selection address: $address")
            selectionState.update {
                it?.copy(
                    address = address,
                    locationType = locationType,
                    locationResolution = locationResolution ?: it.locationResolution,
                )
            }
        } else {
            logWarning("ignore set user address for  $addressLatLng. invalid latLng")
        }
    }

    fun setLocationResolution(
        latLng: ViaLatLng,
        locationResolution: LocationResolution,
    ) {
        val current = getSelection()

        if (current?.location == latLng) {
            logInfo("set location resolution: $locationResolution, location: $latLng")
            selectionState.update {
                it?.copy(locationResolution = locationResolution)
            }
        } else {
            logWarning("ignore location resolution set. location was changed: $latLng")
        }
    }

    fun approveLocation(latLng: ViaLatLng?) {
        selectionState.update { current ->
            when {
                // When both the stored selection and latLng are null this branch matches, but the
                // copy yields null, so the state stays null and nothing is logged.
                current?.location == latLng ->
                    current?.copy(isLocationRequireApproval = false)?.also {
                        logInfo("location approved")
                    }

                else -> {
                    logWarning("abort location approval. location changed")
                    current
                }
            }
        }
    }

    /**
     * Unlike the setters, this applies no duplicate, validity or location-match check.
     */
    fun resetSelection(selection: OriginSelection?) {
        logInfo("reset location selection - $selection")
        selectionState.value = selection
    }

    companion object {
        private val logger = ViaLogger.getLogger(UserLocationSelectionRepository::class.java)
    }
}
