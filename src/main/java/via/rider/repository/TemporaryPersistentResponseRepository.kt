/*
 * Adds expiry to PersistentResponseRepository. Each write through response saves the value
 * together with the current time in milliseconds, and isResponseExpired compares that time against
 * expireDurationMillis.
 */
package via.rider.repository

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import org.joda.time.Instant

@StabilityInferred(parameters = 0)
abstract class TemporaryPersistentResponseRepository<Response>(
    context: Context,
    prefsName: String,
    private val responseKey: String,
    private val timestampKey: String,
    //milliseconds
    private val expireDurationMillis: Long
) : PersistentResponseRepository<Response>(
    context = context,
    prefsName = prefsName,
    responseKey = responseKey
) {

    /**
     * Saving null still records a fresh timestamp, so expiry tracks the last write, not whether a
     * value exists.
     */
    private fun saveObjectWithTimestamp(value: Response?) {
        saveObject(key = responseKey, `object` = value)
        setLong(key = timestampKey, value = Instant.now().millis)
    }

    /**
     * Reading does not check expiry, so callers must ask isResponseExpired themselves.
     */
    override var response: Response?
        get() = getObject<Response>(key = responseKey, clazz = getResponseClass())
        set(value) = saveObjectWithTimestamp(value = value)

    override fun isResponseExpired(): Boolean {
        val timestamp = getLong(key = timestampKey, defaultValue = -1L)
        // A missing timestamp (-1) counts as expired. With a 60000 ms duration, a value saved at
        // 1000 is expired once now passes 61000.
        return timestamp == -1L || timestamp < Instant.now().millis - expireDurationMillis
    }
}
