package via.rider.infra.repository

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import via.rider.infra.logging.ViaLogger

/**
 * A store over one SharedPreferences file. Objects are kept as JSON; subclasses may open another
 * kind of preferences by overriding initSharedPreferences.
 */
open class BaseRepository(context: Context?, prefName: String) {

    companion object {
        private val LOGGER = ViaLogger.getLogger(BaseRepository::class.java)
        private val MAPPER: ObjectMapper =
            ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }

    private val mPreferences: SharedPreferences = initSharedPreferences(context!!, prefName)

    protected open fun initSharedPreferences(context: Context, prefName: String): SharedPreferences =
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    protected fun getString(key: String, defaultValue: String?): String? = mPreferences.getString(key, defaultValue)

    protected fun getBoolean(key: String, default: Boolean): Boolean = mPreferences.getBoolean(key, default)

    protected fun getLong(key: String, defaultValue: Long): Long = mPreferences.getLong(key, defaultValue)

    protected fun getInt(key: String, defaultValue: Int): Int = mPreferences.getInt(key, defaultValue)

    protected fun setString(key: String, value: String?) = mPreferences.edit().putString(key, value).apply()

    protected fun setBoolean(key: String, value: Boolean) = mPreferences.edit().putBoolean(key, value).apply()

    protected fun setLong(key: String, value: Long) = mPreferences.edit().putLong(key, value).apply()

    protected fun setInt(key: String, value: Int) = mPreferences.edit().putInt(key, value).apply()

    protected fun remove(key: String) = mPreferences.edit().remove(key).apply()

    // SharedPreferences keeps its listeners weakly, so they are held here for the store's lifetime.
    private val mListeners = mutableListOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * Calls the listener whenever a value of this preferences file changes.
     */
    protected fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        mListeners.add(listener)
        mPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Removes every value of this preferences file.
     */
    open fun drop() = mPreferences.edit().clear().apply()

    /**
     * Stores the object as JSON; a null object removes the key.
     */
    protected fun <T> saveObject(key: String, `object`: T) {
        if (`object` == null) {
            remove(key)
            return
        }
        try {
            setString(key, MAPPER.writeValueAsString(`object`))
        } catch (e: Exception) {
            LOGGER.warning("saveObject: could not write $key", e)
        }
    }

    /**
     * Reads an object stored by saveObject; null when missing or unreadable.
     */
    protected fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = getString(key, null) ?: return null
        return try {
            MAPPER.readValue(json, clazz)
        } catch (e: Exception) {
            LOGGER.warning("getObject: could not read $key", e)
            null
        }
    }
}
