package via.rider.frontend.entity.rider

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One proposal option and the ids of the terms-and-conditions agreements the rider accepted for
 * it.
 */
data class AppEventAcceptedAgreementsForProposalOptions(
    @get:JsonProperty("id_of_proposal_option")
    @param:JsonProperty("id_of_proposal_option")
    val idOfProposalOption: String?,
    @get:JsonProperty("ids_of_accepted_terms_and_conditions_agreements")
    @param:JsonProperty("ids_of_accepted_terms_and_conditions_agreements")
    val idOfAcceptedTermsAndConditionsAgreements: List<String>?,
)
