/*
 * Holds the provider, agreement and link data for a proposal option's terms. The links and the
 * prescheduled ride id may be null.
 */
package via.rider.features.proposal_terms_and_conditions.model

data class ProposalTermsAndConditionsModel(
  val proposalOptionsId: String,
  val agreementId: String,
  val providerTitle: String,
  val providerIconUrl: String?,
  val termsAndConditionsUrl: String?,
  val privacyPolicyUrl: String?,
  val prescheduledRideId: String?,
)
