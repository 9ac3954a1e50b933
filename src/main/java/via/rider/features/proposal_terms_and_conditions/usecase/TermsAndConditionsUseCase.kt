package via.rider.features.proposal_terms_and_conditions.usecase

import via.rider.account.data_manager.AccountDataManager
import via.rider.features.flexity_reader.data.network.model.FlexityProposalOption
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository

/**
 * Decides whether a proposal option needs the rider to accept an external provider's terms and
 * conditions before booking. The options come from the cached reader config.
 */
class TermsAndConditionsUseCase(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
    private val accountManager: AccountDataManager,
) {

    /** The proposal option of the cached config with this id, or null when none matches. */
    fun getProposalOption(proposalOptionId: String): FlexityProposalOption? =
        flexityReaderConfigRepository.getConfig()
            ?.flexityReaderSettings
            ?.proposalOptions
            ?.firstOrNull { it.id == proposalOptionId }

    /**
     * True when a logged-in rider picks an option run by an external provider; such options
     * carry the provider's own terms.
     */
    fun isTermsAcceptanceRequired(proposalOptionId: String): Boolean {
        if (!accountManager.isLoggedIn()) return false
        return getProposalOption(proposalOptionId)?.externalProvider?.providerType != null
    }
}
