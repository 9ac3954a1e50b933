package via.rider.features.payments.usecase

import javax.inject.Inject
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository

/**
 * Provides the country code from backend config with a safe default.
 */
class CountryCodeProvider @Inject constructor(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
) {
    /**
     * Gets the country code from backend config, or returns the default value if config is not available.
     *
     * @param defaultValue The default country code to use if config is not available (default: "US")
     * @return The country code from backend config or the default value
     */
    fun getCountryCode(defaultValue: String = "US"): String {
        // An exception while reading the config, or a null anywhere in the chain, falls back to
        // defaultValue. The result is therefore never null.
        return runCatching {
            flexityReaderConfigRepository.getConfig()?.flexityReaderSettings?.countryCode
        }.getOrNull() ?: defaultValue
    }
}
