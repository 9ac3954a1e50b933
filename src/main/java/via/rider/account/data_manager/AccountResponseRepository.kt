/*
 * Stores one account response in encrypted preferences together with the time it was saved, and
 * judges it valid by its age.
 */
package via.rider.account.data_manager

import android.content.Context

import via.rider.frontend.response.GetAccountResponse
import via.rider.repository.BaseEncryptedRepository

class AccountResponseRepository(context: Context) : BaseEncryptedRepository(context, ACCOUNT_RESPONSE_PREFS) {

    fun getAccountResponse(): GetAccountResponse? = getObject(ACCOUNT_RESPONSE_KEY, GetAccountResponse::class.java)

    /**
     * Returns -1 when nothing has been saved, so isValid sees a very large age and returns false.
     */
    fun getSaveTimestamp(): Long = getLong(ACCOUNT_SAVE_TIMESTAMP_KEY, -1)

    fun saveAccountResponse(accountResponse: GetAccountResponse) {
        saveObject(ACCOUNT_RESPONSE_KEY, accountResponse)
        // The timestamp is written after the object, and every save restarts the one-day window.
        setLong(ACCOUNT_SAVE_TIMESTAMP_KEY, System.currentTimeMillis())
    }

    // the saved response counts as valid for one day after it was stored
    fun isValid() = System.currentTimeMillis() - getSaveTimestamp() <= 86_400_000

    companion object {
        private const val ACCOUNT_RESPONSE_PREFS = "via.rider.repository.ACCOUNT_RESPONSE_PREFS"
        private const val ACCOUNT_RESPONSE_KEY: String = "via.rider.repository.ACCOUNT_RESPONSE"
        private const val ACCOUNT_SAVE_TIMESTAMP_KEY: String = "via.rider.repository.ACCOUNT_SAVE_TIMESTAMP"
    }
}
