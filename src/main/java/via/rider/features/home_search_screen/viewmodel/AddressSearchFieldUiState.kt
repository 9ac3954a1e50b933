package via.rider.features.home_search_screen.viewmodel

/**
 * What an address field shows: the formatted address and how the location stands.
 */
data class AddressSearchFieldUiState(
    val address: String,
    val isUserCurrentLocation: Boolean,
    val isUserSuccessfullyLocated: Boolean,
    val isCurrentLocationInZone: Boolean,
    val isCurrentLocationInIsolation: Boolean,
) {
    val text: String get() = address

    val isCurrentLocation: Boolean get() = isUserCurrentLocation

    val isLocationResolved: Boolean get() = isUserSuccessfullyLocated

    val isPickupInZone: Boolean get() = isCurrentLocationInZone

    /**
     * A drop-off counts as in zone when it is in zone on its own, even if the pair with the
     * pickup is not served.
     */
    val isDropoffInZone: Boolean get() = isCurrentLocationInZone || isCurrentLocationInIsolation
}
