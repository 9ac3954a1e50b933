package via.rider.features.booking_flow.usecases

/**
 * How the booking flow was asked to start: [Standard] goes through the regular steps, including
 * extra passengers; [Alternate] (from the repricing sheet or a timeslot reselection) goes
 * straight to the schedule step.
 */
enum class BookingFlowEvent {
    Standard,
    Alternate,
}
