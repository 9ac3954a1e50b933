/*
 * Keeps the chat account key and chat push token in encrypted shared preferences, read and written
 * through the base class's getString and setString. initSharedPreferences swaps in the encrypted
 * store for the name passed to the base constructor. Reading the account key falls back to a
 * string resource when nothing is stored, and writes of either value are skipped when the input is
 * empty.
 */
package via.rider.repository

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import via.rider.util.JsonUtils

@StabilityInferred(parameters = 0)
class SunshineChatRepository(private val context: Context): BaseEncryptedRepository(context, SUNSHINE_CHAT_PREFS) {
    companion object {
        private const val SUNSHINE_CHAT_PREFS = "via.rider.repository.SUNSHINE_CHAT_PREFS"
        private const val SUNSHINE_CHAT_ACCOUNT_KEY = "via.rider.repository.SUNSHINE_CHAT_ACCOUNT_KEY"
        private const val STRING_SUNSHINE_CHAT_ACCOUNT_KEY = "string_sunshine_chat_account_key"
        private const val STRING_SUNSHINE_CHAT_ACCOUNT_KEY_SANDBOX = "string_sunshine_chat_account_key_sandbox"

        private const val SUNSHINE_CHAT_PUSH_TOKEN = "via.rider.repository.ZD_CHAT_PUSH_TOKEN"
    }

    override fun initSharedPreferences(context: Context, prefName: String): SharedPreferences {
        return initEncryptedPreferences(context, prefName)
    }

    private fun getSunshineChatAccountKeyInternal(): String? {
        // An empty stored value, including the "" default when the key was never written, falls
        // through to the string resource looked up by name through JsonUtils.
        var accountKey = getString(SUNSHINE_CHAT_ACCOUNT_KEY, "")
        if (TextUtils.isEmpty(accountKey)) {
            accountKey = JsonUtils.getStringResource(context, STRING_SUNSHINE_CHAT_ACCOUNT_KEY)
        }
        return accountKey
    }

    private fun getSunshineChatPushTokenInternal(): String? {
        return getString(SUNSHINE_CHAT_PUSH_TOKEN, "")
    }

    /**
     * Null or empty input is ignored, so this cannot clear a stored key. Input is trimmed before
     * saving: " abc " is stored as "abc", and "  " is stored as "", which later reads fall back
     * on.
     */
    fun setSunshineChatAccountKey(accountKey: String?) {
        if (!TextUtils.isEmpty(accountKey)) {
            setString(SUNSHINE_CHAT_ACCOUNT_KEY, accountKey!!.trim())
        }
    }

    fun getSunshineChatAccountKey(): String? {
        return getSunshineChatAccountKeyInternal()
    }


    /**
     * Unlike the account key, the token is stored untrimmed, and null or empty input leaves the
     * old token in place.
     */
    fun setSunshineChatPushToken(pushToken: String?) {
        if (!pushToken.isNullOrEmpty()) {
            setString(SUNSHINE_CHAT_PUSH_TOKEN, pushToken)
        }
    }

    fun getSunshineChatPushToken(): String? {
        return getSunshineChatPushTokenInternal()
    }

}
