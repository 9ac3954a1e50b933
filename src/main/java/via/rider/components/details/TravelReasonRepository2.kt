/*
 * Supplies travel reasons in two ways. getTravelReasons wraps a TravelReasonBinder in a
 * NetworkBoundResource and exposes the result as LiveData of Resource. fetchTravelReasons sends
 * the same request directly and suspends until it answers. Both build the request body from the
 * whoAmI, cityId and clientDetails getters, which read session, city and client state again on
 * each access.
 */
package via.rider.components.details

import androidx.lifecycle.LiveData
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.GetTravelReasonsRequest
import via.rider.frontend.request.body.PlainWhosAskingReq
import via.rider.frontend.response.TravelReasonResponse
import via.rider.infra.frontend.repository.core.NetworkBoundResource
import via.rider.infra.frontend.repository.core.NetworkResourceBinder
import via.rider.infra.frontend.repository.core.Resource
import via.rider.util.ClientUtil
import kotlin.coroutines.resume

class TravelReasonRepository2(
  private val clientUtil: ClientUtil,
  private val accountRepository: AccountCredentialsRepository,
  private val cityManager: CityManager,
  private val isUserJwtAuthenticatedUseCase: JwtSessionChecker
) {

  internal val clientDetails: ClientDetails?
    get() = clientUtil.clientDetails

  // JWT-authenticated users send no WhoAmI credentials
  internal val whoAmI: WhoAmI?
    get() = if (isUserJwtAuthenticatedUseCase.hasToken()) {
      null
    } else accountRepository.credentials.orElse(null)

  internal val cityId: Long
    get() = cityManager.cityId

  fun getTravelReasons(): LiveData<Resource<TravelReasonResponse>> =
    object : NetworkBoundResource<TravelReasonResponse>() {
      // The binder gets this repository, so each call it creates reads the getters below at that
      // moment.
      override val networkBinder: NetworkResourceBinder<TravelReasonResponse> =
        TravelReasonBinder(this@TravelReasonRepository2)
    }.asLiveData()

  /**
   * The success lambda resumes with the response, and ContinuationErrorListener resumes with the
   * APIError. A failed request therefore makes this function throw that error.
   */
  suspend fun fetchTravelReasons(): TravelReasonResponse = suspendCancellableCoroutine { cont ->
    GetTravelReasonsRequest(
      PlainWhosAskingReq(whoAmI, cityId, clientDetails),
      { cont.resume(it) },
      ContinuationErrorListener(cont),
    ).send()
  }
}
