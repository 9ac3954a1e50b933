/*
 * Fetches the rider configuration for a city and a set of sub-service keys, either through
 * optional listeners or as a suspend call. fetchConfiguration resolves the sub-services, using the
 * current selection when none are given, and sends a RiderConfigurationRequest whose lambdas log
 * each outcome before forwarding it. awaitConfiguration wraps that call in a cancellable
 * coroutine, without retries and with the default sub-services. Its private listeners turn a
 * response into a result, and a null response or an API error into an exception.
 */
package via.rider.features.common.repository

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.frontend.request.RiderConfigurationRequest
import via.rider.frontend.response.GetRiderConfigurationResponse
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.infra.logging.ViaLogger
import via.rider.features.subservices.module.SubServiceEntryPoint
import via.rider.util.ClientUtil

/**
 * Performs backend calls fetching the rider configuration.
 */
class RiderConfigurationRepository(
    private val accountRepository: AccountCredentialsRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val cityRepository: CityManager,
    private val clientUtil: ClientUtil
) {

    private val logger = ViaLogger.getLogger(RiderConfigurationRepository::class.java)

    /**
     * Initiates a request to fetch the rider configuration from the server.
     *
     * @param responseListener An optional listener to handle the server response.
     * @param errorListener An optional listener to handle any errors during the request.
     * @param subServiceForConfiguration An optional list of sub-service keys (defaults to the selected sub-services).
     */
    fun fetchConfiguration(
        responseListener: ResponseListener<GetRiderConfigurationResponse?>? = null,
        errorListener: ErrorListener? = null,
        useRetryPolicy: Boolean,
        cityId: Long = cityRepository.getCityId(),
        subServiceForConfiguration: List<String>? = null
    ) {
        (subServiceForConfiguration ?: getDefaultSubServices()).let { subServicesForConfig ->
            logger.info("RemoteRiderConfigurationRepository - fetching fresh config from server")
            // Credentials are read here only to log the user id, which is null when no credentials
            // are stored.
            val user = accountRepository.getCredentials().orElse(null)
            logger.info("RemoteRiderConfigurationRepository - sending request for user ${user?.id}")
            
            // The request reads credentials again and includes them only when there is no JWT
            // token; with a token the user is null.
            RiderConfigurationRequest(
                if (!isUserJwtAuthenticatedUseCase.hasToken()) accountRepository.getCredentials().orElse(null) else null,
                cityId,
                clientUtil.getClientInfo(),
                subServicesForConfig,
                { response ->
                    logger.info("RemoteRiderConfigurationRepository - received fresh config from server")
                    // Null caller listeners are allowed; the outcome is then only logged.
                    responseListener?.onResponse(response)
                },
                { error ->
                    logger.warning("RemoteRiderConfigurationRepository - failed to fetch config", error)
                    // Errors are logged as warnings before being forwarded.
                    errorListener?.onErrorResponse(error)
                },
                useRetryPolicy
            ).send()
        }
    }

    /**
     * Suspends until a fresh rider configuration is available for the resolved city.
     */
    suspend fun awaitConfiguration(
        cityId: Long?
    ): GetRiderConfigurationResponse? = suspendCancellableCoroutine { cont ->
        fetchConfiguration(
            responseListener = ConfigurationResponseListener(cont),
            errorListener = ConfigurationErrorListener(cont),
            useRetryPolicy = false,
            cityId = cityId ?: cityRepository.getCityId(),
            subServiceForConfiguration = null
        )
    }

    /**
     * Adapts the callback of fetchConfiguration to the continuation created in awaitConfiguration.
     */
    private class ConfigurationResponseListener(
        private val continuation: CancellableContinuation<GetRiderConfigurationResponse?>
    ) : ResponseListener<GetRiderConfigurationResponse?> {
        override fun onResponse(response: GetRiderConfigurationResponse?) {
            when (response) {
                // A null configuration becomes an IllegalStateException, so awaitConfiguration
                // yields a non-null value whenever it returns normally.
                null -> continuation.resumeWithException(IllegalStateException("Null rider configuration response"))
                else -> continuation.resume(response)
            }
        }
    }

    private class ConfigurationErrorListener(
        private val continuation: CancellableContinuation<GetRiderConfigurationResponse?>
    ) : ErrorListener {
        override fun onErrorResponse(e: APIError) {
            // The API error is thrown from awaitConfiguration at its suspension point.
            continuation.resumeWithException(e)
        }
    }

    /**
     * Holds the default sub-service lookup, used whenever no keys are passed.
     */
    companion object {
        /**
         * Returns the default list of sub-service keys.
         * 
         * @return List of sub-service keys
         */
        private fun getDefaultSubServices(): List<String> {
            // Use sub-service selection use case
            val subServiceSelectionUseCase =
                SubServiceEntryPoint.get().getSubServiceSelectionUseCase()
            // Reads the selection use case on each call, so the keys reflect the selection at
            // request time rather than a cached list.
            return subServiceSelectionUseCase.getSubServices()
        }
    }
}
