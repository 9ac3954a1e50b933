/*
 * Stores the rider id and auth token in preferences built by initEncryptedPreferences, and tells
 * listeners when the stored rider changes. A read builds a RIDER WhoAmI only when both a nonzero
 * id and a token are stored. The public getters just forward to the private versions.
 * saveCredentials reads the old id first, then writes both values, then emits a UserChangedEvent
 * on userChangedFlow if the rider differs or none was stored.
 */
package via.rider.repository

import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import via.rider.frontend.entity.auth.AccountType
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.Optional

class CredentialsRepository(
    private val context: Context
) : BaseEncryptedRepository(context, ACCOUNT_PREFS) {

    companion object {
        private const val AUTH_TOKEN = "via.rider.repository.AUTH_TOKEN"
        private const val RIDER_ID = "via.rider.repository.RIDER_ID"

        private val LOGGER = ViaLogger.getLogger(CredentialsRepository::class.java)

        private const val ACCOUNT_PREFS = "via.rider.repository.ACCOUNT_PREFS"
    }

    // Event emitted when a different user logs in
    data class UserChangedEvent(
        val riderId: Long,
        val authToken: String,
        val previousRiderId: Long?
    )

    // Event shared flow for user change notifications
    private val _userChangedFlow = MutableSharedFlow<UserChangedEvent>(extraBufferCapacity = 1)
    /**
     * Read-only view for collectors. With no replay, an event emitted while nobody collects is
     * lost, and a late collector never sees earlier changes.
     */
    val userChangedFlow: SharedFlow<UserChangedEvent> = _userChangedFlow.asSharedFlow()
    
    private fun getCredentialsInternal(): Optional<WhoAmI> {
        val riderId = getRiderIdInternal()
        val authToken = getString(AUTH_TOKEN, null)
        /**
         * A stored id of 0 is the default, so it counts as absent just like a missing token, and
         * either one alone yields empty.
         */
        return if (riderId == 0L || authToken == null) {
            LOGGER.warning("auth credentials not found")
            Optional.empty()
        } else {
            LOGGER.debug("auth credentials found")
            Optional.of(WhoAmI(AccountType.RIDER, riderId, authToken))
        }}

    private fun getCredentialsOrNullInternal(): WhoAmI? = getCredentialsInternal().let { if (it.isPresent) it.get() else null }


    /**
     * Returns 0 when no id has been stored.
     */
    private fun getRiderIdInternal(): Long = getLong(RIDER_ID, 0)

//region Wrappers
    fun getCredentials(): Optional<WhoAmI> = getCredentialsInternal()
    fun getCredentialsOrNull(): WhoAmI? = getCredentialsOrNullInternal()
    fun getRiderId(): Long = getRiderIdInternal()
//endregion

    override fun initSharedPreferences(context: Context, prefName: String): SharedPreferences = initEncryptedPreferences(context, prefName)

    fun saveCredentials(riderId: Long, authToken: String) {
        LOGGER.debug("saving new credentials")
        
        // Check if user has changed before updating credentials
        val previousRiderId = getRiderIdInternal()
        // The old id must be read before setLong overwrites it. For example, old 0 and new 42
        // emits, old 42 and new 42 does not, and old 42 and new 7 emits with previousRiderId 42.
        val isChangeUser = previousRiderId == 0L || previousRiderId != riderId
        
        setLong(RIDER_ID, riderId)
        setString(AUTH_TOKEN, authToken)
        
        // Emit user change event if user has changed
        if (isChangeUser) {
            LOGGER.info("User changed from $previousRiderId to $riderId, emitting user change event")
            // tryEmit never suspends. The extra buffer slot lets one event wait for a slow
            // collector, and if that slot is full the call returns false and this event is not
            // delivered.
            _userChangedFlow.tryEmit(
                UserChangedEvent(
                    riderId = riderId,
                    authToken = authToken,
                    previousRiderId = previousRiderId.takeIf { it != 0L }
                )
            )
        } else {
            LOGGER.debug("Same user credentials saved ($riderId), not emitting user change event")
        }
    }
}
