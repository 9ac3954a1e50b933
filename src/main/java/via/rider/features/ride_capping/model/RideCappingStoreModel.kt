/*
 * A service id paired with the rider constraint stored for it.
 */
package via.rider.features.ride_capping.model

import via.rider.frontend.entity.rider.RiderConstraint

data class RideCappingStoreModel(
    val serviceId: String,
    val constraint: RiderConstraint
)
