/*
 * Two analytics labels for why no timeslots are shown; forZoneStatus maps true to OutOfZone and
 * false to EmptyTimeslots.
 */
package via.rider.features.timeslots.analytics

sealed class TimeslotAvailability(val name: String) {
    data object EmptyTimeslots : TimeslotAvailability("empty_timeslots")
    data object OutOfZone : TimeslotAvailability("out_of_zone")

    companion object {
        fun forZoneStatus(isOutOfZone: Boolean): TimeslotAvailability = if (isOutOfZone) OutOfZone else EmptyTimeslots
    }
}
