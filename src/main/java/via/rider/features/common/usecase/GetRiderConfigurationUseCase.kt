/*
 * Requests the rider configuration through RiderConfigurationRepository and can store the response
 * in LocalRiderConfigurationRepository. All three entry points end in fetchConfiguration, which
 * wraps the caller's listener so a non-null response is saved before the caller hears it. invoke()
 * is the fire-and-forget path: it saves, retries and passes no listeners.
 */
package via.rider.features.common.usecase

import via.rider.features.common.repository.RiderConfigurationRepository
import via.rider.frontend.response.GetRiderConfigurationResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.repository.LocalRiderConfigurationRepository

/**
 * Fetches the rider configuration from the backend and, when asked, saves it locally.
 */
class GetRiderConfigurationUseCase(
    private val riderConfigurationRepository: RiderConfigurationRepository,
    private val localRiderConfigurationRepository: LocalRiderConfigurationRepository,
) {
    /**
     * Refreshes the stored configuration. Without forceNetwork a still-valid stored configuration
     * is kept and no request is sent.
     */
    operator fun invoke(forceNetwork: Boolean) {
        // Example: invoke(false) with a valid local copy returns at once, while invoke(true)
        // always sends a request.
        if (!forceNetwork && localRiderConfigurationRepository.isValid()) return
        // No listeners are passed, so the caller learns of neither the response nor an error; only
        // the saved copy changes.
        fetchConfiguration(true, null, null, true)
    }

    fun fetchRiderConfiguration(
        shouldSave: Boolean,
        responseListener: ResponseListener<GetRiderConfigurationResponse>?,
        errorListener: ErrorListener?,
        useRetryPolicy: Boolean,
    ) {
        // Same as fetchConfiguration with cityId and subServices left null.
        fetchConfiguration(shouldSave, responseListener, errorListener, useRetryPolicy)
    }

    /**
     * A null cityId uses the current city; null subServices the selected sub-services.
     */
    @JvmOverloads
    fun fetchConfiguration(
        shouldSave: Boolean,
        responseListener: ResponseListener<GetRiderConfigurationResponse>?,
        errorListener: ErrorListener?,
        useRetryPolicy: Boolean,
        cityId: Long? = null,
        subServices: List<String>? = null,
    ) {
        val onResponse = ResponseListener<GetRiderConfigurationResponse?> { response ->
            if (shouldSave && response != null) {
                // A null response is not saved but is still passed on to the caller's listener.
                localRiderConfigurationRepository.save(response)
            }
            // The caller hears the response only after it has been saved, so it can read the
            // stored copy.
            responseListener?.onResponse(response)
        }
        // With a null cityId the argument is left out, so the repository's own default applies
        // rather than an explicit null.
        if (cityId != null) {
            riderConfigurationRepository.fetchConfiguration(
                responseListener = onResponse,
                errorListener = errorListener,
                useRetryPolicy = useRetryPolicy,
                cityId = cityId,
                subServiceForConfiguration = subServices,
            )
        } else {
            riderConfigurationRepository.fetchConfiguration(
                responseListener = onResponse,
                errorListener = errorListener,
                useRetryPolicy = useRetryPolicy,
                subServiceForConfiguration = subServices,
            )
        }
    }
}
