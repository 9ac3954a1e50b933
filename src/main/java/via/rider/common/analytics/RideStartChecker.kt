/*
 * A ride counts as started when no start time is known, or when that time is at or before now.
 */
package via.rider.common.analytics

import java.util.Date

class RideStartChecker {
    fun hasRideStarted(rideStartTime: Date?): Boolean {
        return rideStartTime == null || rideStartTime <= Date()
    }
}
