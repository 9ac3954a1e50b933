/*
 * A null receiver matches no status, so it gives false.
 */
package via.rider.features.heartbeat

import via.rider.frontend.entity.ride.RideStatus

fun RideStatus?.isStatusIn(vararg statuses: RideStatus): Boolean = this in statuses
