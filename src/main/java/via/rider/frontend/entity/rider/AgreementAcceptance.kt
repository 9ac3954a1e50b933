package via.rider.frontend.entity.rider

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The agreements a rider accepted, sent with an app event: for each proposal option, the terms
 * accepted for it.
 */
data class AgreementAcceptance(
    @get:JsonProperty("accepted_agreements_for_proposal_option")
    @param:JsonProperty("accepted_agreements_for_proposal_option")
    val acceptedAgreementsForProposalOption: List<AppEventAcceptedAgreementsForProposalOptions>? = null,
)
