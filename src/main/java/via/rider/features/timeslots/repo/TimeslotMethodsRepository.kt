/*
 * Describes a store for timeslot method state exposed as StateFlows. Callers start a fetch for a
 * city and route, then observe the loading flag, the booking types and the latest response or
 * failure.
 */
package via.rider.features.timeslots.repo

import kotlin.Result

import kotlinx.coroutines.flow.StateFlow

import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.ride.recurring.BookingTypeEnum
import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse

interface TimeslotMethodsRepository {
    val isFetching: StateFlow<Boolean>
    val bookingTypes: StateFlow<List<BookingTypeEnum>>
    fun startFetching()
    fun fetchTimeslotMethods(cityId: Long, originLatLng: ViaLatLng, destinationLatLng: ViaLatLng?)
    fun updateBookingTypes(listOf: List<BookingTypeEnum>)
    val timeslotMethodsResponse: StateFlow<Result<PrescheduledTimeslotsMethodsResponse>?>
}
