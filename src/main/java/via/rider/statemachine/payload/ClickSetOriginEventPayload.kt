/*
 * Carries the map location captured when a set-origin click is raised.
 */
package via.rider.statemachine.payload

import via.rider.frontend.entity.location.ViaLatLng

data class ClickSetOriginEventPayload(val currentMapLocation: ViaLatLng)
