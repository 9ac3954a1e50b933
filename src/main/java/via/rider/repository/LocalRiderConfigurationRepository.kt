package via.rider.repository

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import via.rider.features.consent_manager.mapper.ConsentTypeMapper
import via.rider.features.consent_manager.model.RiderConfigurationConsentType
import via.rider.frontend.entity.rider.configurations.AppConfigurationMap
import via.rider.frontend.entity.rider.configurations.ConfigurationAnnouncements
import via.rider.frontend.entity.rider.configurations.FlexityConfiguration
import via.rider.frontend.entity.rider.configurations.PhoneVerificationConfigurations
import via.rider.frontend.entity.rider.configurations.SignUpConfigurations
import via.rider.frontend.response.GetRiderConfigurationResponse
import via.rider.infra.logging.ViaLogger

/**
 * The rider configuration last fetched from the backend, kept in encrypted preferences. A stored
 * configuration is valid for a day after it was saved, unless the latest refresh ran out of
 * retries; then the next splash fetches it again. Every getter reads the stored response at the
 * moment it is called and is null when nothing is stored.
 */
class LocalRiderConfigurationRepository(context: Context) :
    BaseEncryptedRepository(context, PREFS_NAME) {

    override fun initSharedPreferences(context: Context, prefName: String) =
        initEncryptedPreferences(context, prefName)

    private val responseState = MutableStateFlow(readResponse())

    /**
     * The stored configuration, again on every save.
     */
    val responseFlow: StateFlow<GetRiderConfigurationResponse?> = responseState.asStateFlow()

    private fun readResponse(): GetRiderConfigurationResponse? =
        getObject(RESPONSE_KEY, GetRiderConfigurationResponse::class.java)

    /**
     * The stored configuration; null when none.
     */
    val response: GetRiderConfigurationResponse?
        get() = responseState.value

    /**
     * Stores a freshly fetched configuration with the time it was saved, and clears any earlier
     * failed refresh.
     */
    fun save(response: GetRiderConfigurationResponse?) {
        saveObject(RESPONSE_KEY, response)
        setLong(TIMESTAMP_KEY, System.currentTimeMillis())
        setBoolean(RETRIES_FAILED_KEY, false)
        responseState.value = response
    }

    private fun isResponseExpired(): Boolean {
        val timestamp = getLong(TIMESTAMP_KEY, -1L)
        return timestamp == -1L || timestamp < System.currentTimeMillis() - LIFE_SPAN_MILLIS
    }

    /**
     * A refresh ran out of retries: the stored configuration is kept for reading, but no longer
     * counts as valid.
     */
    fun onAllRetriesFailed() {
        LOGGER.warning("Rider configuration refresh failed after all retries")
        setBoolean(RETRIES_FAILED_KEY, true)
    }

    /**
     * True when a configuration is stored, is younger than a day and its last refresh did not fail.
     */
    fun isValid(): Boolean {
        return response != null && !isResponseExpired() && !getBoolean(RETRIES_FAILED_KEY, false)
    }

    val riderConfiguration: GetRiderConfigurationResponse?
        get() = response

    val signUpConfigurations: SignUpConfigurations?
        get() = response?.signUpConfigurations

    val appConfigurationMap: AppConfigurationMap?
        get() = response?.appConfigurationMap

    val phoneVerificationConfigurations: PhoneVerificationConfigurations?
        get() = response?.phoneVerificationConfigurations

    val riderConfigurationAnnouncements: ConfigurationAnnouncements?
        get() = response?.configurationAnnouncements

    /**
     * Flexity settings keyed by sub-service key.
     */
    val flexityConfigurationsPerSubService: Map<String, FlexityConfiguration>?
        get() = response?.flexityConfigurationsPerSubService

    /**
     * The consent types of the stored configuration, null when none is stored.
     */
    val riderConfigurationConsentType: RiderConfigurationConsentType?
        get() = response?.let { ConsentTypeMapper.toConsentConfiguration(it.consentTypes) }

    /**
     * The consent types, again on every change of the stored configuration.
     */
    val riderConfigurationConsentTypeFlow: Flow<RiderConfigurationConsentType?>
        get() = responseFlow.map { response ->
            response?.let { ConsentTypeMapper.toConsentConfiguration(it.consentTypes) }
        }

    companion object {
        private val LOGGER = ViaLogger.getLogger(LocalRiderConfigurationRepository::class.java)
        private const val PREFS_NAME = "via.rider.repository.RIDER_CONFIGURATION_PREFS"
        private const val RESPONSE_KEY = "via.rider.repository.RIDER_CONFIGURATION_RESPONSE"
        private const val TIMESTAMP_KEY = "via.rider.repository.RIDER_CONFIGURATION_TIMESTAMP"
        private const val RETRIES_FAILED_KEY = "via.rider.repository.RIDER_CONFIGURATION_RETRIES_FAILED"
        private const val LIFE_SPAN_MILLIS = 1000L * 60L * 60L * 24L
    }
}
