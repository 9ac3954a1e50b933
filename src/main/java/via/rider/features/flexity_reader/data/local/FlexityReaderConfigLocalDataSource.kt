package via.rider.features.flexity_reader.data.local

import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred

import com.fasterxml.jackson.databind.ObjectMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import via.rider.features.flexity_reader.data.network.model.FlexityReaderConfig
import via.rider.infra.logging.ViaLogger

@StabilityInferred(parameters = 0)
class FlexityReaderConfigLocalDataSource
  constructor(private val sharedPreferences: SharedPreferences, private val jacksonMapper: ObjectMapper) {
    private val logger = ViaLogger.getLogger(FlexityReaderConfigLocalDataSource::class.java)

    /**
     * Reads the [FlexityReaderConfig] from the shared preferences.
     *
     * @return the [FlexityReaderConfig] if it was successfully read, or null otherwise
     */
    fun readConfig(): FlexityReaderConfig? {
      return runCatching {
        val flexityReaderConfigString =
          sharedPreferences.getString(
            "via.rider.repository.RIDER_FLEXITY_READER_CONFIGURATION_KEY",
            null
          )
        // This return leaves readConfig itself, because runCatching is inline. A missing or empty
        // entry gives null without logging an error.
        if (flexityReaderConfigString.isNullOrEmpty()) return null
        // A string that cannot be parsed is logged by onFailure and also yields null.
        jacksonMapper.readValue(flexityReaderConfigString, FlexityReaderConfig::class.java)
      }.onFailure { e -> logger.error("Failed to read FlexityReaderConfig from local storage", e) }.getOrNull()
    }

    /**
     * Saves the given [FlexityReaderConfig] into shared preferences.
     *
     * @param config the [FlexityReaderConfig] to be saved
     * @return a [Result] with the [Unit] value if the save operation succeeded, or with a failure containing the exception if it
     * failed
     */
    suspend fun saveConfig(config: FlexityReaderConfig): Result<Unit> =
      withContext(Dispatchers.IO) {
        runCatching {
          val flexityReaderConfigString = jacksonMapper.writeValueAsString(config)

          with(sharedPreferences.edit()) {
            // This key must match the key readConfig reads.
            putString("via.rider.repository.RIDER_FLEXITY_READER_CONFIGURATION_KEY", flexityReaderConfigString)
            // apply() commits asynchronously, so a failed disk write is not reported here.
            apply()
          }
        }.onFailure { e ->
          logger.error("Failed to save FlexityReaderConfig to local storage", e)
          // Rethrowing means a failure leaves withContext as an exception. Callers never receive a
          // failed Result from this method.
          throw e
        }
      }
  }
