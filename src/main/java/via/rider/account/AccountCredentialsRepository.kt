/*
 * Stores the rider's id, auth token and a new-user flag in preferences built by
 * initEncryptedPreferences. saveCredentials writes the id and token, and getCredentials reads them
 * back as a rider WhoAmI. Both methods clear the new-user flag, and getCredentials does so only
 * when it finds both values.
 */
package via.rider.account

import android.content.Context
import android.content.SharedPreferences

import via.rider.frontend.entity.auth.AccountType
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.Optional
import via.rider.repository.BaseEncryptedRepository

/**
 * The context is force-unwrapped, so passing null throws before the base class is built.
 */
class AccountCredentialsRepository(
    context: Context?
) : BaseEncryptedRepository(context!!, "via.rider.repository.ACCOUNT_PREFS"), AccountRepository {

    companion object {
        private val logger = ViaLogger.getLogger(AccountCredentialsRepository::class.java)
    }

    fun setNewUser(value: Boolean) {
        setBoolean("via.rider.repository.NEW_USER", value)
    }

    @Deprecated("")
    override fun getCredentials(): Optional<WhoAmI> {
        var actorId: Long = getLong("via.rider.repository.RIDER_ID", 0L)
        var token = getString("via.rider.repository.AUTH_TOKEN", null)

        // 0L is both the default for an absent id and a rejected value, so a stored id of 0 reads
        // as no credentials.
        if (actorId == 0L || token == null) {
            logger.warning("auth credentials not found")

            return Optional.empty()
        }

        logger.debug("auth credentials found")

        // A read that finds credentials has a side effect: it marks the user as not new.
        setNewUser(value = false)

        return Optional.of(WhoAmI(AccountType.RIDER, actorId, token))
    }

    /**
     * The override means every get and set call here goes through initEncryptedPreferences rather
     * than the base class default.
     */
    override fun initSharedPreferences(context: Context, prefName: String): SharedPreferences {
        return initEncryptedPreferences(context, prefName)
    }

    @Deprecated("")
    fun saveCredentials(riderId: Long, authToken: String?) {
        logger.debug("saving new credentials")

        setNewUser(value = false)
        setLong("via.rider.repository.RIDER_ID", riderId)
        setString("via.rider.repository.AUTH_TOKEN", authToken)
    }

}
