package via.rider.features.authentication.jwt.data

import java.util.Base64
import org.json.JSONObject
import via.rider.features.authentication.jwt.domain.JwtParser
import via.rider.features.authentication.jwt.domain.TokenExpiryInfo
import via.rider.infra.logging.ViaLogger

/**
 * Reads claims from the payload (the second, base64url part) of a rider JWT. The signature is not
 * checked: the backend checks it, the app only needs the rider id, the token id and the lifetime.
 * Every method gives null for a token it cannot read or a claim it lacks.
 */
class JwtParserImpl : JwtParser {

    override fun extractRiderId(token: String): String? =
        payload(token)?.let { it.stringClaim(CLAIM_RIDER_ID) ?: it.stringClaim(CLAIM_SUBJECT) }

    override fun extractTokenId(token: String): String? = payload(token)?.stringClaim(CLAIM_TOKEN_ID)

    override fun extractRefreshToken(token: String): String? = payload(token)?.stringClaim(CLAIM_REFRESH_TOKEN)

    /** exp and iat are in seconds since the epoch; both must be present. */
    override fun parseExpiration(token: String): TokenExpiryInfo? {
        val payload = payload(token) ?: return null
        if (!payload.has(CLAIM_EXPIRES_AT) || !payload.has(CLAIM_ISSUED_AT)) return null
        return runCatching {
            TokenExpiryInfo(payload.getLong(CLAIM_ISSUED_AT) * 1000L, payload.getLong(CLAIM_EXPIRES_AT) * 1000L)
        }.getOrNull()
    }

    private fun payload(token: String): JSONObject? {
        val parts = token.split('.')
        if (parts.size < 2) {
            logger.warning("not a JWT: ${parts.size} part(s)")
            return null
        }
        return runCatching {
            JSONObject(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8))
        }.onFailure { logger.warning("unreadable JWT payload", it) }.getOrNull()
    }

    private fun JSONObject.stringClaim(name: String): String? =
        if (has(name) && !isNull(name)) opt(name)?.toString() else null

    companion object {
        private const val CLAIM_RIDER_ID = "rider_id"
        private const val CLAIM_SUBJECT = "sub"
        private const val CLAIM_TOKEN_ID = "jti"
        private const val CLAIM_REFRESH_TOKEN = "refresh_token"
        private const val CLAIM_EXPIRES_AT = "exp"
        private const val CLAIM_ISSUED_AT = "iat"
        private val logger = ViaLogger.getLogger(JwtParserImpl::class.java)
    }
}
