package via.rider.features.accept_proposals.usecase

import via.rider.features.flexity_reader.data.network.model.FlexityProposalOption
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository

/**
 * Looks up a proposal option by its id in the proposal options of the Flexity Reader settings.
 * Uses the cached settings and fetches them only when none are cached.
 */
class GetProposalOptionUseCase(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
) {

    /**
     * The option with [proposalOptionId], or null when the settings are unavailable or hold no such
     * option.
     */
    suspend operator fun invoke(proposalOptionId: String): FlexityProposalOption? {
        val config = flexityReaderConfigRepository.getFlexityReaderConfig()
            ?: flexityReaderConfigRepository.fetchConfig().getOrNull()
        return config?.flexityReaderSettings?.proposalOptions
            ?.firstOrNull { it.id == proposalOptionId }
    }
}
