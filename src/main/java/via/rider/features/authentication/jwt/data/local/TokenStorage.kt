/*
 * Contract for reading, saving and clearing the ID token, refresh token and refresh window.
 */
package via.rider.features.authentication.jwt.data.local

interface TokenStorage {
    fun getIdToken(): String?
    fun getRefreshToken(): String?
    fun saveTokens(idToken: String, refreshToken: String, refreshRange: LongRange)
    fun getRefreshRange(): LongRange
    fun clearTokens()
}
