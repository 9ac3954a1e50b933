package via.rider.features.booking_flow.usecases

/**
 * One step of the booking flow, in the order the flow shows them: notes, extra passengers,
 * schedule, then the entrypoint's step or the return home.
 */
sealed class BookingStep {

    object NotesStep : BookingStep()

    object ExtraPassengersStep : BookingStep()

    data class ScheduleStep(
        val bookingTimingRequest: BookingTimingRequest,
    ) : BookingStep()

    data class EntrypointStep(
        val entrypoint: BookingFlowEntrypoint,
    ) : BookingStep()

    object HomeStep : BookingStep()
}
