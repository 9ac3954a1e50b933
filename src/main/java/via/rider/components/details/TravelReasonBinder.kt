/*
 * Tells the NetworkBoundResource machinery how to request travel reasons for
 * TravelReasonRepository2. It builds the request from the repository's current identity, city and
 * client details. Every other fetch hook passes straight through to the interface defaults.
 */
package via.rider.components.details

import androidx.annotation.MainThread
import via.rider.frontend.request.GetTravelReasonsRequest
import via.rider.frontend.request.body.PlainWhosAskingReq
import via.rider.frontend.response.TravelReasonResponse
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.repository.core.NetworkResourceBinder

class TravelReasonBinder(private val repository: TravelReasonRepository2) :
  NetworkResourceBinder<TravelReasonResponse> {

  /**
   * Both listener arguments are null. The body values come from the repository getters each time a
   * call is created.
   */
  override fun createCall(): BaseRequest<TravelReasonResponse, *> = GetTravelReasonsRequest(
    PlainWhosAskingReq(
      repository.whoAmI,
      repository.cityId,
      repository.clientDetails
    ),
    null,
    null
  )

  override fun onFetchFailed(exception: APIError): APIError {
    return super.onFetchFailed(exception)
  }

  @MainThread
  override fun shouldFetch(data: TravelReasonResponse?): Boolean {
    return super.shouldFetch(data)
  }

  override fun onFetchSucceed(response: TravelReasonResponse): TravelReasonResponse {
    return super.onFetchSucceed(response)
  }
}
