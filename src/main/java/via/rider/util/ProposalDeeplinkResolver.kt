/*
 * Fills in whichever half of a proposal deeplink's pickup and drop-off data is missing, turning an
 * address into coordinates or coordinates into an address. The resolver changes the wrapper it was
 * given and returns that same instance. Pickup and drop-off run concurrently in one coroutine
 * scope, and each writes only its own fields of the shared wrapper.
 */
package via.rider.util

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import via.rider.features.deeplinks.geocoder.DeeplinkGeocoder
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.location.toViaLatLng
import via.rider.model.AddressType
import via.rider.model.ProposalDeeplinkWrapper

class ProposalDeeplinkResolver(
    private val geocoder: DeeplinkGeocoder,
    private val proposalDeeplink: ProposalDeeplinkWrapper,
    private val currentLocation: ViaLatLng,
) {
    /**
     * Both tasks are awaited before the wrapper is returned, so callers see both halves resolved.
     * If either child throws, the scope cancels the other and rethrows.
     */
    suspend fun resolve(): ProposalDeeplinkWrapper = coroutineScope {
        val pickupTask = async { resolvePickupData() }
        val dropoffTask = async { resolveDropoffData() }

        pickupTask.await()
        dropoffTask.await()
        proposalDeeplink
    }

    private suspend fun resolvePickupData() {
        // A location with a null or empty address is reverse-geocoded, and a null result leaves
        // the address null. The return skips the branches below.
        if (proposalDeeplink.pickupLoc != null &&
            proposalDeeplink.pickupAddress.isNullOrEmpty()
        ) {
            proposalDeeplink.pickupLoc?.let {
                val entity =
                    geocoder.reverseGeocode(it.googleStyleLatLng, AddressType.PICKUP)
                proposalDeeplink.pickupAddress = entity?.proposalAddress
            }
            return
        }

        // An address without a location is forward-geocoded. When both are present, nothing
        // changes.
        if (proposalDeeplink.pickupLoc == null &&
            !proposalDeeplink.pickupAddress.isNullOrEmpty()
        ) {
            proposalDeeplink.pickupAddress?.let {
                val geocoderLatLng = geocoder.geocode(it)
                proposalDeeplink.pickupLoc = geocoderLatLng.toViaLatLng()
            }
        } else if (proposalDeeplink.pickupLoc == null) {
            // Neither pickup location nor address given: fall back to the current location
            proposalDeeplink.pickupLoc = currentLocation
            val entity =
                geocoder.reverseGeocode(currentLocation.googleStyleLatLng, AddressType.PICKUP)
            proposalDeeplink.pickupAddress = entity?.proposalAddress
        }
    }

    /**
     * Follows the pickup rules but has no fallback, so with neither location nor address the
     * drop-off stays empty.
     */
    private suspend fun resolveDropoffData() {
        if (proposalDeeplink.dropoffLoc != null &&
            proposalDeeplink.dropoffAddress.isNullOrEmpty()
        ) {
            proposalDeeplink.dropoffLoc?.let {
                val entity =
                    geocoder.reverseGeocode(it.googleStyleLatLng, AddressType.DROPOFF)
                proposalDeeplink.dropoffAddress = entity?.proposalAddress
            }
            return
        }

        if (proposalDeeplink.dropoffLoc == null &&
            !proposalDeeplink.dropoffAddress.isNullOrEmpty()
        ) {
            proposalDeeplink.dropoffAddress?.let {
                val geocoderLatLng = geocoder.geocode(it)
                proposalDeeplink.dropoffLoc = geocoderLatLng.toViaLatLng()
            }
        }
    }
}
