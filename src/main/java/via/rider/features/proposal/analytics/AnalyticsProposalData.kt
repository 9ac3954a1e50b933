/*
 * Holds the position and context data for one displayed ride proposal, such as its overall and
 * in-section positions and the option counts. The show-route click event copies the section,
 * positions and totals from it into its parameters.
 */
package via.rider.features.proposal.analytics

import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.features.proposal.model.LegLabel
import via.rider.frontend.entity.ride.RideProposalContainer

data class AnalyticsProposalData(
    val requestID: String?,
    val proposalPosition: Int,
    val proposalSection: String,
    val proposalPositionInSection: Int,
    val proposal: RideProposalContainer?,
    val currencyCode: String?,
    val labels: List<LegLabel>?,
    val alternativeDeparturesTitle: String?,
    val rideSchedule: RideSchedule?,
    val totalViaLegs: Int,
    val totalLegs: Int,
    val totalProposalsOptions: Int,
    val totalSectionProposalsOptions: Int,
    val externalProviderType: String?,
    val tripPositionViaExcluded: Int?,
) {
    /**
     * True when there is no proposal, or its ride proposal has neither a proposal id nor a proposal UUID.
     */
    fun isProposalIdentityMissing(): Boolean {
        // A null container counts as missing identity. Otherwise identity is missing only when
        // both the id and the UUID are null, so either one alone is enough.
        val p = proposal ?: return true
        return p.proposal.proposalId == null && p.proposal.proposalUUID == null
    }
}
