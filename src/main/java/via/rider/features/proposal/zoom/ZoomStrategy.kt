/*
 * Describes how the proposal map zooms: not at all, or to fit the origin together with either the
 * destination or the pickup.
 */
package via.rider.features.proposal.zoom

import via.rider.frontend.entity.location.ViaLatLng

sealed interface ZoomStrategy {
  object NoZoom : ZoomStrategy

  data class ZoomOnOriginAndDestination(
    val origin: ViaLatLng,
    val destination: ViaLatLng,
  ) : ZoomStrategy

  data class ZoomOnOriginAndPickup(
    val origin: ViaLatLng,
    val pickup: ViaLatLng,
  ) : ZoomStrategy
}
