package via.rider.repository

import android.content.Context
import kotlinx.coroutines.flow.Flow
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
    TemporaryPersistentResponseRepository<GetRiderConfigurationResponse>(
        context = context,
        prefsName = PREFS_NAME,
        responseKey = RESPONSE_KEY,
        timestampKey = TIMESTAMP_KEY,
        expireDurationMillis = LIFE_SPAN_MILLIS
    ) {

    override fun getResponseClass(): Class<GetRiderConfigurationResponse> =
        GetRiderConfigurationResponse::class.java

    /**
     * Stores a freshly fetched configuration and clears any earlier failed refresh.
     */
    fun save(response: GetRiderConfigurationResponse?) {
        this.response = response
        setBoolean(RETRIES_FAILED_KEY, false)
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
