/*
 * Fetches the web verification response for a ticket stage, either from the network or from the
 * one-day cache. On a cache miss, the method calls itself again with fromNetwork set to true.
 * Every network response passes through handleNetworkResponse, which stores non-null results
 * before notifying the listener. Listeners may be null; results are then cached but not delivered.
 */
package via.rider.features.web_verification.repository

import via.rider.activities.tickets.RemoteTicketsStage
import via.rider.frontend.network.NetworkDependencies
import via.rider.frontend.request.WebVerificationRequest
import via.rider.frontend.response.WebVerificationResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class WebVerificationRepository(
    private val legacyNetworkingDI: NetworkDependencies,
    private val cacheWebVerificationRepository: CachedWebVerificationRepository
) {
    fun fetchWebVerification(
        stage: RemoteTicketsStage,
        locale: String,
        proposalUUID: String?,
        responseListener: ResponseListener<WebVerificationResponse>?,
        errorListener: ErrorListener?,
        fromNetwork: Boolean
    ) {
        // The network path never reads the cache, so passing true forces a refresh; client details
        // and city id are read from the shared networking dependencies at send time.
        if (fromNetwork) {
            WebVerificationRequest(
                legacyNetworkingDI.clientUtil.details,
                legacyNetworkingDI.cityRepository.cityId,
                stage.stage,
                locale,
                proposalUUID,
                errorListener,
                { handleNetworkResponse(responseListener, this, stage, locale, it) }
            ).send()
            return
        }

        // fetch from cache or go to network
        val cachedResponse = cacheWebVerificationRepository.getCachedResponse(
            stage,
            locale,
            proposalUUID,
            legacyNetworkingDI.clientUtil.details,
            legacyNetworkingDI.cityRepository.cityId
        )
        if (cachedResponse == null) {
            // A miss reissues the call with fromNetwork set to true, and that call returns right
            // after sending, so the recursion is only one level deep.
            fetchWebVerification(
                stage,
                locale,
                proposalUUID,
                responseListener,
                errorListener,
                true
            )
            return
        }
        responseListener?.onResponse(cachedResponse)
    }

    /**
     * A null response is still passed to the listener, but nothing is cached.
     */
    private fun handleNetworkResponse(
        listener: ResponseListener<WebVerificationResponse>?,
        repository: WebVerificationRepository,
        stage: RemoteTicketsStage,
        locale: String,
        response: WebVerificationResponse?
    ) {
        response?.let {
            repository.cacheWebVerificationRepository.storeResponse(
                stage,
                locale,
                repository.legacyNetworkingDI.clientUtil.details,
                repository.legacyNetworkingDI.cityRepository.cityId,
                it
            )
        }
        listener?.onResponse(response)
    }
}
