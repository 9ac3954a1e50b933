package via.rider.features.booking_flow.usecases

import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.repository.PreschedulingTimeslotsRepository

/**
 * Writes the snapshot's timeslot method into the legacy PreschedulingTimeslotsRepository; a null
 * snapshot clears it.
 */
class SaveSelectedTimeslotMethodUseCase(
    private val legacyTimeslotsRepository: PreschedulingTimeslotsRepository =
        PreschedulingTimeslotsRepository.getInstance(),
) {
    fun save(bookingSchedule: BookingFlowSnapshot?) {
        legacyTimeslotsRepository.setSelectedTimeslotMethod(bookingSchedule?.timeslotMethod)
    }
}
