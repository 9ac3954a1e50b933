package via.rider.model.multileg

import via.rider.frontend.entity.directions.DirectionsLeg

/**
 * What the trip screen shows about the leg the rider selected: the leg, its title and subtitle as
 * the mapper words them, and the live vehicle text when a live vehicle is known for it.
 */
data class SelectedLegInfo(
    val leg: DirectionsLeg,
    val title: String?,
    val subtitle: String? = null,
    val liveVehicleText: String? = null,
)
