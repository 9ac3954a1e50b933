/*
 * Groups the ride details, passenger selection and booking snapshot into one value, each of which
 * may be null; the fields are private and have no accessors.
 */
package via.rider.features.booking_flow.usecases.statemachine.migration

import via.rider.features.booking_flow.entities.BookingFlowSnapshot
import via.rider.features.booking_flow.entities.RideDetails2
import via.rider.features.passengers_and_luggage.model.PassengersSelection

class BookingSelections(
    private val rideDetails: RideDetails2?,
    private val passengersSelection: PassengersSelection?,
    private val bookingSchedule: BookingFlowSnapshot?,
)
