/*
 * Declares how rider ID, token ID, expiry and refresh token are read from a token string.
 */
package via.rider.features.authentication.jwt.domain

interface JwtParser {
    fun extractRiderId(token: String): String?

    fun extractTokenId(token: String): String?

    fun parseExpiration(token: String): TokenExpiryInfo?

    fun extractRefreshToken(token: String): String?
}
