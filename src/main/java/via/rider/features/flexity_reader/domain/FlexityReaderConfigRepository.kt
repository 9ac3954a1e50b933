package via.rider.features.flexity_reader.domain

import via.rider.features.flexity_reader.data.local.FlexityReaderConfigLocalDataSource
import via.rider.features.flexity_reader.data.network.FlexityReaderApi
import via.rider.features.flexity_reader.data.network.model.FlexityReaderConfig
import via.rider.infra.logging.ViaLogger

/**
 * Holds the Flexity Reader rider settings: the last fetched config in memory, backed by the local
 * store, refreshed from the API.
 */
class FlexityReaderConfigRepository(
    private val flexityReaderApi: FlexityReaderApi,
    private val localDataSource: FlexityReaderConfigLocalDataSource,
    private val appVersionName: String,
) {
    private val logger = ViaLogger.getLogger(FlexityReaderConfigRepository::class.java)

    @Volatile
    private var cachedConfig: FlexityReaderConfig? = null

    fun getConfig(): FlexityReaderConfig? {
        return cachedConfig ?: localDataSource.readConfig()?.also { cachedConfig = it }
    }

    fun getFlexityReaderConfig(): FlexityReaderConfig? = getConfig()

    fun hasCachedConfig(): Boolean = getConfig() != null

    /**
     * Fetches the config, stores it locally and in memory. A null body is a failure.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchConfig(): Result<FlexityReaderConfig> {
        return try {
            val config = flexityReaderApi.getFlexityReaderConfig(appVersionName)
                ?: throw IllegalStateException("Empty Flexity Reader config response")
            cachedConfig = config
            localDataSource.saveConfig(config)
            Result.success(config)
        } catch (e: Throwable) {
            logger.warning("Failed to fetch Flexity Reader config", e)
            Result.failure(e)
        }
    }
}
