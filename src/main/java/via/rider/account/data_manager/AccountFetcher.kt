/*
 * Turns the callback-based GetAccountRequest into a suspend call that returns the account response
 * as an ApiResult. fetchAccount builds the request with a success listener and an error listener,
 * applies the optional retry policy and failure investigation, and then sends it. Whichever
 * listener fires resumes the suspended caller with Success or Failure. Nothing is stored here;
 * saving the result is left to the caller.
 */
package via.rider.account.data_manager

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.network.ApiResult
import via.rider.frontend.request.body.GetAccountReq
import via.rider.frontend.request.GetAccountRequest
import via.rider.frontend.response.GetAccountResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.RetryPolicy
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger
import via.rider.infra.model.RequestFailureInvestigation

/**
 * Internal class to fetch account data.
 */
internal class AccountFetcher{
    private val logger  = ViaLogger.getLogger(AccountFetcher::class.java)

    // Get account asynchronously.  This call doesn't save anything, and only returns the response out.
    suspend fun fetchAccount(
        whosAsking: WhoAmI?,
        cityId: Long,
        clientDetails: ClientDetails,
        retryPolicy: RetryPolicy?,
        failureInvestigation: RequestFailureInvestigation?
    ): ApiResult<GetAccountResponse> {
        // suspendCoroutine can be resumed only once, so the request must call exactly one listener
        // exactly once. If neither listener fires, the caller stays suspended, and this wait does
        // not react to cancellation.
        return suspendCoroutine { continuation ->
            logger.debug("getAccount called")
            // The request is only built here, not sent, so the optional settings below can be
            // applied before it goes out.
            val request: BaseRequest<GetAccountResponse, GetAccountReq> = GetAccountRequest(whosAsking, cityId, clientDetails, false,
                object: ResponseListener<GetAccountResponse> {
                    override fun onResponse(response: GetAccountResponse) {
                        logger.debug("Received Successful Response")
                        continuation.resume(ApiResult.Success(response))
                    }
                },
                object: ErrorListener {
                    override fun onErrorResponse(error: APIError) {
                        logger.debug("Network Call Failed")
                        // A network or API error resumes the caller normally with a Failure
                        // instead of throwing, so callers must check which ApiResult they got.
                        continuation.resume(ApiResult.Failure(error))
                    }
                })

            // When either optional argument is null, its setter is skipped.
            retryPolicy?.let {
                request.setRetryPolicy(it)
            }
            failureInvestigation?.let {
                request.setFailureInvestigation(it)
            }

            // This is the last step, so the retry policy and failure investigation are set before
            // the request is dispatched.
            request.send()
        }
    }
}
