/*
 * Opens EncryptedSharedPreferences under an AES256-GCM master key and recovers once from a failed
 * open. On any exception it clears and deletes the plain preferences file of the same name, logs
 * the failure through ExceptionHandlerWrapper, then calls itself with retry disabled, so at most
 * two attempts are made.
 */
package via.rider.common.sharedpreferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import via.rider.infra.exception.ExceptionHandlerWrapper

class EncryptedPreferencesFactory(private val context: Context) {

    @SuppressLint("ApplySharedPref")
    fun createEncryptedPreferences(prefsFileName: String, retry: Boolean = true): SharedPreferences {
        return try {
            val masterKey = MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            // Key names use AES256-SIV, which is deterministic, so the same key always encrypts to
            // the same stored name and lookups work. Values use AES256-GCM.
            return EncryptedSharedPreferences.create(
                context,
                prefsFileName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (exception: Exception) {
            if (!retry) throw exception
            // Wipe the unreadable preferences file and try again.
            val file = File(context.filesDir.parent + "/shared_prefs/" + prefsFileName + ".xml")
            // commit writes synchronously, so the clear is on disk before the file is deleted.
            context.getSharedPreferences(file.nameWithoutExtension, Context.MODE_PRIVATE).edit()
                .clear()
                .commit()
            file.delete()

            ExceptionHandlerWrapper.getInstance().logException(
                Exception("Failed to create encrypted shared preferences for file $prefsFileName; retrying", exception),
            )
            // After the wipe, it tries once more with the same file name; a second failure reaches
            // the caller.
            createEncryptedPreferences(prefsFileName, retry = false)
        }
    }
}
