package via.rider.features.booking_flow.usecases

import java.io.Serializable

/**
 * Where the booking flow was opened from; it decides the last step of the flow.
 */
sealed class BookingFlowEntrypoint : Serializable {

    /**
     * The rider started booking from the home screen.
     */
    object BookingFlowStarted : BookingFlowEntrypoint() {
        private fun readResolve(): Any = BookingFlowStarted
    }

    /**
     * The chosen timeslot is not offered at the drop-off any more, so a new one must be picked.
     */
    object UnavailableDestinationTimeslot : BookingFlowEntrypoint() {
        private fun readResolve(): Any = UnavailableDestinationTimeslot
    }

    /**
     * The proposal needs a different timeslot than the one chosen.
     */
    object UnavailableProposalTimeslot : BookingFlowEntrypoint() {
        private fun readResolve(): Any = UnavailableProposalTimeslot
    }
}
