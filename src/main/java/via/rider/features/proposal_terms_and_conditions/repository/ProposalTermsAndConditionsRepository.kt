/*
 * Sends a terms-and-conditions approval event for one proposal option and suspends until the
 * callback-based request reports back. The request carries stored credentials only when no JWT
 * token exists, plus the current city id and client details. The response and error listeners
 * share the same continuation, and each resumes it with a Result.
 */
package via.rider.features.proposal_terms_and_conditions.repository

import kotlin.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.entity.rider.AgreementAcceptance
import via.rider.frontend.entity.rider.AppEventAcceptedAgreementsForProposalOptions
import via.rider.frontend.request.EventInfo
import via.rider.frontend.request.SendAppEventRequest
import via.rider.frontend.response.SendAppEventResponse
import via.rider.util.ClientUtil

class ProposalTermsAndConditionsRepository(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityManager: CityManager,
    private val clientUtil: ClientUtil
) {
    /**
     * The caller resumes with success or failure from the listeners. A null response or a null
     * error resumes nothing, so the caller stays suspended until it is cancelled.
     */
    suspend fun acceptTermsAndConditions(proposalOptionId: String, agreementId: String): Result<SendAppEventResponse> = suspendCancellableCoroutine { cancellableCoroutine ->
        SendAppEventRequest(
            if (isUserJwtAuthenticatedUseCase.hasToken()) null else accountRepository.getCredentials().orElse(null),
            cityManager.getCityInfo()?.cityId,
            clientUtil.getClientDetails(),
            "TERMS_AND_CONDITION_APPROVAL",
            EventInfo(
                agreementAcceptance = AgreementAcceptance(
                    acceptedAgreementsForProposalOption = listOf(
                        AppEventAcceptedAgreementsForProposalOptions(
                            idOfProposalOption = proposalOptionId,
                            idOfAcceptedTermsAndConditionsAgreements = listOf(agreementId),
                        )
                    )
                )
            ),
            SendAppEventResponseListener(cancellableCoroutine),
            SendAppEventErrorListener(cancellableCoroutine)
        ).send()
    }
}
