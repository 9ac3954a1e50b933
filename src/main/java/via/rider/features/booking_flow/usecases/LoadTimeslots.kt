/*
 * Requests timeslots once per supported method in parallel and merges the responses through
 * BookingStateMapper. coroutineScope returns only after every request finishes. If one request
 * fails, the others are cancelled and the error propagates.
 */
package via.rider.features.booking_flow.usecases

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import via.rider.frontend.response.PrescheduledTimeslotsResponse

internal suspend fun loadTimeslots(
        impl: BookingScheduleRideSelectViewModelDelegateImpl,
        stepMetaData: BookingTimingRequest,
    ): List<PrescheduledTimeslotsResponse> = coroutineScope {
        stepMetaData.timeslotSettings.supportedTimeslotsMethods
            .map { method ->
                async {
                    impl.prescheduleRepository.requestTimeslots(
                        stepMetaData.pickupLocation,
                        stepMetaData.dropoffLocation,
                        method,
                    )
                }
            }
            // Requests run concurrently, results are awaited in order.
            .map { it.await() }
            .let { responses ->
                BookingStateMapper.mapTimeslots(responses, stepMetaData.isAdvanceBooking == false)
            }
    }
