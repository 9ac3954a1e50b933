package via.rider.features.proposal_terms_and_conditions.usecase

import via.rider.account.data_manager.AccountDataManager
import via.rider.features.flexity_reader.data.network.model.FlexityProposalOption
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository
import via.rider.features.proposal_terms_and_conditions.model.ProposalTermsAndConditionsModel

/**
 * The proposal terms-and-conditions step, built from the reader config and the account.
 */
class TermsAndConditionsUseCase(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
    private val accountManager: AccountDataManager,
) {
    /**
     * The terms step of [option] while it requires the provider's consent (its additional consent
     * is active, with an agreement), titled after its provider; null when none is required.
     */
    fun termsOf(option: FlexityProposalOption): ProposalTermsAndConditionsModel? {
        val consent = option.additionalConsentRequired?.takeIf { it.isActive } ?: return null
        return ProposalTermsAndConditionsModel(
            proposalOptionsId = option.id ?: return null,
            agreementId = consent.proposalAgreementId ?: return null,
            providerTitle = option.externalProvider.providerType?.toString()?.replaceFirstChar { it.titlecase() }.orEmpty(),
            providerIconUrl = option.url,
            termsAndConditionsUrl = option.termsAndConditionsUrl,
            privacyPolicyUrl = null,
            prescheduledRideId = null,
        )
    }
}
