package via.rider.features.proposal_terms_and_conditions.usecase

import via.rider.account.data_manager.AccountDataManager
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository

/**
 * The proposal terms-and-conditions step, built from the reader config and the account.
 */
class TermsAndConditionsUseCase(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
    private val accountManager: AccountDataManager,
)
