package via.rider.features.payments.usecase

import javax.inject.Inject
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository

/**
 * Provides the currency code from backend config with a safe default.
 */
class CurrencyCodeProvider @Inject constructor(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
) {
    /**
     * Gets the currency code from backend config, or returns the default value if config is not available.
     *
     * @param defaultValue The default currency code to use if config is not available (default: "USD")
     * @return The currency code from backend config or the default value
     */
    fun getCurrencyCode(defaultValue: String = "USD"): String {
        // An exception while reading the config, or a null anywhere in the chain, falls back to
        // defaultValue. The result is therefore never null.
        return runCatching {
            flexityReaderConfigRepository.getConfig()?.flexityReaderSettings?.currencyCode
        }.getOrNull() ?: defaultValue
    }
}
