/*
 * Pairs an optional location to animate to with a flag for animating to the user's location.
 */
package via.rider.features.home_search_screen.model

import via.rider.frontend.entity.location.ViaLatLng

data class PickupDropoffBottomStateInitEventPayload(
    val locationToAnimateTo: ViaLatLng?,
    val shouldAnimateToUserLocation: Boolean
)
