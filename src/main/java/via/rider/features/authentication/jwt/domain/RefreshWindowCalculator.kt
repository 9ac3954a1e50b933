/*
 * Computes the time range in which a token should be refreshed, ending at its projected expiry and
 * starting 30_000 before it.
 */
package via.rider.features.authentication.jwt.domain

import via.rider.common.time.TimeProvider
import via.rider.infra.logging.ViaLogger

class RefreshWindowCalculator(
    private val timeProvider: TimeProvider,
    private val jwtParser: JwtParser,
) {
    fun calculateRefreshWindow(token: String): LongRange {
        val tokenExpiryInfo = jwtParser.parseExpiration(token)
        if (tokenExpiryInfo == null) {
            logger.error("failed to parse token expiration info")
            // An empty range stands for an unparseable token.
            return LongRange.EMPTY
        }

        // The token's lifetime, expiresAt minus issuedAt, is added to the local clock. For
        // example, a lifetime of 3_600_000 at a current time of 1_000 gives an expiry of 3_601_000
        // and a window start of 3_571_000.
        val expiry =
            timeProvider.currentTimeMillis() + (tokenExpiryInfo.expiresAt() - tokenExpiryInfo.issuedAt())
        val refreshWindowStart = expiry - GAP_BEFORE_REFRESH_MILLIS

        logger.verbose("token refresh timerange created. refreshWindow=$refreshWindowStart..$expiry")

        return refreshWindowStart..expiry
    }

    companion object {
        private const val GAP_BEFORE_REFRESH_MILLIS = 30_000L

        private val logger = ViaLogger.getLogger(RefreshWindowCalculator::class.java)
    }
}
