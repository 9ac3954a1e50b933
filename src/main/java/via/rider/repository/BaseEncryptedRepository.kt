/*
 * Serves as a base repository that backs its preferences with an encrypted file and falls back to
 * the plain file when encryption setup fails. Subclasses call initEncryptedPreferences, which
 * opens the encrypted file. On the first run it copies each entry of the plain file into the
 * encrypted one and removes it from the plain file. It then writes a flag into the encrypted file
 * so the copy runs only once.
 */
package via.rider.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.io.IOException
import java.security.GeneralSecurityException
import via.rider.common.sharedpreferences.EncryptedPreferencesFactory
import via.rider.infra.logging.ViaLogger
import via.rider.infra.repository.BaseRepository

open class BaseEncryptedRepository(context: Context, prefName: String) :
    BaseRepository(context, prefName) {
    companion object {
        /**
         * The suffix is appended only when missing, so the names "x" and "x_encrypted" both open
         * "x_encrypted".
         */
        const val ENCRYPTED_PREFERENCES_SUFFIX: String = "_encrypted"
        private const val PREF_MIGRATED_TO_ENCRYPTED =
            "via.rider.repository.BaseEncryptedRepository.PREF_MIGRATED_TO_ENCRYPTED"

        private val LOGGER = ViaLogger.getLogger(BaseEncryptedRepository::class.java)
    }

    /**
     * Generates a preferences object that is encrypted
     */
    @SuppressLint("ApplySharedPref")
    @Throws(GeneralSecurityException::class, IOException::class)
    private fun getEncryptedPreferences(context: Context, prefsName: String): SharedPreferences {
        return EncryptedPreferencesFactory(context).createEncryptedPreferences(prefsName)
    }

    private fun migrateToEncryptedPreferencesIfNeeded(
        plainPrefs: SharedPreferences,
        encryptedPrefs: SharedPreferences
    ): SharedPreferences {
        val encryptedPrefsEditor = encryptedPrefs.edit()
        val plainPrefsEditor = plainPrefs.edit()
        for ((key, value) in plainPrefs.all) {
            when (value) {
                is Int -> encryptedPrefsEditor.putInt(key, value)
                is Long -> encryptedPrefsEditor.putLong(key, value)
                is Boolean -> encryptedPrefsEditor.putBoolean(key, value)
                is Float -> encryptedPrefsEditor.putFloat(key, value)
                else -> encryptedPrefsEditor.putString(key, value as String)
            }

            plainPrefsEditor.remove(key)
        }

        // Set the migrated value as commit to avoid re-runs
        encryptedPrefsEditor.putBoolean(PREF_MIGRATED_TO_ENCRYPTED, true)
        // The encrypted side is committed synchronously, so the copies and the flag are written
        // before the plain entries are removed by the asynchronous apply.
        encryptedPrefsEditor.commit()
        plainPrefsEditor.apply()

        return encryptedPrefs
    }

    /**
     * Create an encrypted preferences with fallback to plain preferences
     *
     * @param context the current context
     * @param prefName the shared preferences file name
     */
    protected fun initEncryptedPreferences(context: Context, prefName: String): SharedPreferences {
        var prefs: SharedPreferences? = null
        try {
            prefs =
                getEncryptedPreferences(
                    context,
                    if (prefName.endsWith(ENCRYPTED_PREFERENCES_SUFFIX)) prefName else prefName + ENCRYPTED_PREFERENCES_SUFFIX
                )
        } catch (e: Exception) {
            // Any exception, not only the declared ones, is logged and leaves prefs null, which
            // leads to the plain-file fallback below.
            LOGGER.warning("Unable to create encrypted shared preferences", e)
        }

        prefs?.also {
            // A missing flag means the plain file, opened under the unsuffixed name, has not been
            // migrated yet.
            if (!it.getBoolean(PREF_MIGRATED_TO_ENCRYPTED, false)) {
                val oldSharedPrefs =
                    super.initSharedPreferences(context, prefName)
                prefs = migrateToEncryptedPreferencesIfNeeded(oldSharedPrefs, it)
            }
        } ?: run {
            // When encryption fails, the plain file is used as is, with no migration.
            prefs = super.initSharedPreferences(context, prefName)
        }
        // Every path above assigns prefs a non-null value, so the non-null assertion holds.
        return prefs!!
    }
}
