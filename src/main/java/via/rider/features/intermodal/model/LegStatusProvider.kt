/*
 * Contract for types that expose a leg's ride status, which may be null.
 */
package via.rider.features.intermodal.model

import via.rider.frontend.entity.ride.RideStatus

interface LegStatusProvider {
    val legStatus: RideStatus?
}
