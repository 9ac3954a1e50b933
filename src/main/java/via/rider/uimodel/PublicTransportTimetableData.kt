package via.rider.uimodel

import com.google.android.gms.maps.model.LatLng

/**
 * What the timetable of a public-transport stop is requested for: the stop, the rider's location
 * and the other end of the trip, and the time window.
 */
data class PublicTransportTimetableData(
    val stopId: String?,
    val location: LatLng?,
    val secondaryLocation: LatLng?,
    val startTime: Long?,
    val endTime: Long?,
)
