package via.rider.features.map

import via.rider.frontend.entity.location.ViaLatLng

/**
 * An end of a proposal's route: its pickup or its drop-off.
 */
data class ProposalRouteModel(
    override val id: String,
    override val latLng: ViaLatLng,
    val isPickup: Boolean,
) : LatLngMapElement
