/*
 * Serves a response from a persistent store when one is held and not expired, and otherwise hands
 * off to the subclass's getFromNetwork; passing fromNetwork as true skips the store entirely.
 * Subclasses write results back through the protected saveToCache and build the actual request
 * through a RequestBuilder, which receives the response and error listeners. responseFlow starts
 * from the stored value, and get re-emits that value on each cache hit. Both flows are also
 * exposed as LiveData.
 */
package via.rider.frontend.network.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import via.rider.frontend.network.ApiResult
import via.rider.infra.frontend.RetryPolicy
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger
import via.rider.infra.model.RequestFailureInvestigation
import via.rider.repository.PersistentResponseRepository

abstract class CachedNetworkRepository<Request, Response: Any>(
    private val localRepository: PersistentResponseRepository<Response>
) {
    val logger = ViaLogger.getLogger(CachedNetworkRepository::class.java)

    /**
     * Reads the store on every access rather than keeping a copy, so it reflects the latest
     * saveToCache or drop.
     */
    val cache: Response?
        get() = localRepository.response

    val fromCache: Response?
        get() = localRepository.response

    /**
     * Seeded once, at construction; neither saveToCache nor drop updates it.
     */
    val responseFlow = MutableStateFlow(cache)
    // retrieving latest value from the cache
    val responseLiveData: LiveData<Response?> = responseFlow.asLiveData()

    val apiErrorFlow = MutableStateFlow<APIError?>(null)
    val apiErrorLiveData: LiveData<APIError?> = apiErrorFlow.asLiveData()

    /**
     * Clears only the store; responseFlow keeps its last value.
     */
    fun drop(){
        localRepository.reset()
    }
    /***
     * If fromNetwork is set to True will always make a network request.
     * */

    suspend fun get(fromNetwork: Boolean,
                    retryPolicy: RetryPolicy? = null,
                    failureInvestigation: RequestFailureInvestigation? = null,
                    requestBuilder: RequestBuilder<Request, Response>): ApiResult<Response> {

        return if (fromNetwork) {
            getFromNetwork(requestBuilder, retryPolicy, failureInvestigation)
        } else {
            // With fromNetwork false and an unexpired stored response, Success is returned and no
            // request is made.
            if(cache == null || localRepository.isResponseExpired()) {
                getFromNetwork(requestBuilder, retryPolicy, failureInvestigation)
            } else {
                responseFlow.emit(cache)
                ApiResult.Success(cache!!)
            }
        }
    }

    protected abstract suspend fun getFromNetwork(requestBuilder: RequestBuilder<Request, Response>,
                                        retryPolicy: RetryPolicy?,
                                        failureInvestigation: RequestFailureInvestigation?): ApiResult<Response>

    protected fun saveToCache(response: Response) {
        localRepository.response = response
    }

    interface RequestBuilder<Request, Response> {
        fun build(onResponse: ResponseListener<Response>, onError: ErrorListener): Request
    }
}
