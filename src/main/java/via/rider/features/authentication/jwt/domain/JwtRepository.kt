/*
 * Declares the token store contract for reading, saving, clearing and refreshing tokens, updating
 * WhoAmI, and exposing the rider ID and a token time range.
 */
package via.rider.features.authentication.jwt.domain

import via.rider.features.authentication.jwt.data.network.model.RiderTokens
import via.rider.frontend.entity.auth.WhoAmI

interface JwtRepository {
    /**
     * Get the current ID token.
     */
    fun getIdToken(): String?

    fun clearTokens()

    fun getTokenRange(): LongRange

    suspend fun updateWhoAmI(whoAmI: WhoAmI)

    suspend fun refreshTokens(): RiderTokens?

    /**
     * Save tokens.
     */
    fun saveTokens(tokens: RiderTokens?)

    fun getRiderId(): String?
}
