package via.rider.features.upcomingrides.view_model

/** The upcoming ride the rider opened from the banner, by proposal id. */
sealed interface UpcomingRideSelection {
    val proposalId: String

    /** Opened to show the ride itself. */
    data class Proposal(override val proposalId: String) : UpcomingRideSelection

    /** Opened to show the ride's trip details. */
    data class ProposalDetails(override val proposalId: String) : UpcomingRideSelection
}
