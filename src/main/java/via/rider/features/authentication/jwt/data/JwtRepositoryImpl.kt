/*
 * Keeps the rider's JWT id and refresh tokens in local storage and gets new ones from the server.
 * The WhoAmI exchange and the refresh call both pass the server's tokens to saveTokens. saveTokens
 * stores them with a refresh window, or clears storage when the tokens are null or the JWT gate is
 * off. Saving and clearing are synchronized on the instance, while reads go straight to storage.
 * The rider id is parsed from the stored id token and cached until that token changes.
 */
package via.rider.features.authentication.jwt.data

import dagger.Lazy
import java.util.concurrent.atomic.AtomicReference
import via.rider.features.authentication.jwt.data.local.TokenStorage
import via.rider.features.authentication.jwt.data.network.JwtRefreshApi
import via.rider.features.authentication.jwt.data.network.model.ExchangeTokenRequestBody
import via.rider.features.authentication.jwt.data.network.model.RefreshTokenRequestBody
import via.rider.features.authentication.jwt.data.network.model.RiderTokens
import via.rider.features.authentication.jwt.domain.JwtEnabledGate
import via.rider.features.authentication.jwt.domain.JwtParser
import via.rider.features.authentication.jwt.domain.JwtRepository
import via.rider.features.authentication.jwt.domain.RefreshWindowCalculator
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.infra.logging.ViaLogger

/**
 * JWT tokens repository that handles token persistence and coordinates with JwtRefreshApi for network operations.
 */
class JwtRepositoryImpl constructor(
    private val jwtStorage: TokenStorage,
    private val calculateTokenRefreshTimeRangeMillisUseCase: RefreshWindowCalculator,
    private val isJwtFeatureEnabledUseCase: JwtEnabledGate,
    private val jwtRefreshApi: Lazy<JwtRefreshApi>,
    private val jwtParser: JwtParser
) : JwtRepository {

    companion object {
        private val logger = ViaLogger.getLogger(JwtRepositoryImpl::class.java)
    }

    /**
     * Each cache reads the current id token on every call, so a new token replaces the cached
     * value without any explicit invalidation.
     */
    private val jwtTokenId = CachedTokenParam({ getIdToken() }) { jwtParser.extractTokenId(it) }
    private val jwtRiderId = CachedTokenParam({ getIdToken() }) { jwtParser.extractRiderId(it) }

    override fun getIdToken(): String? {
        return jwtStorage.getIdToken()
    }

    @Synchronized
    override fun clearTokens() {
        logger.info("clearTokens called")
        jwtStorage.clearTokens()
    }

    override fun getTokenRange(): LongRange {
        return jwtStorage.getRefreshRange()
    }

    override suspend fun updateWhoAmI(whoAmI: WhoAmI) {
        logger.info("exchangeLegacyToken initiated")
        // The API instance is only resolved here, at the time of a network call.
        val jwtRefreshApiInstance = jwtRefreshApi.get()
        val response = jwtRefreshApiInstance.exchangeToken(ExchangeTokenRequestBody(whoAmI))
        logger.info("exchange response received, updating tokens")
        saveTokens(response.riderTokens)
    }

    override suspend fun refreshTokens(): RiderTokens? {
        val refreshToken = jwtStorage.getRefreshToken()
        // With no stored refresh token, no request is sent and storage is left unchanged.
        if (refreshToken == null) {
            logger.error("requestNewTokens called but no refresh token available")
            return null
        }
        logger.info("requesting new tokens from server")
        val jwtRefreshApiInstance = jwtRefreshApi.get()
        // Any exception from the call reaches the caller before saveTokens runs, so the stored
        // tokens stay as they were.
        val response = jwtRefreshApiInstance.refreshToken(RefreshTokenRequestBody(refreshToken))
        val riderTokens = response.riderTokens
        logger.info("received new tokens, updating storage")
        saveTokens(riderTokens)
        return riderTokens
    }

    /**
     * A save cannot interleave with clearTokens or with another save on the same repository.
     */
    @Synchronized
    override fun saveTokens(tokens: RiderTokens?) {
        when {
            tokens == null -> {
                logger.warning("Received null as tokens. Clearing jwtStorage")
                jwtStorage.clearTokens()
            }

            // Even valid tokens are discarded while the gate is off.
            !isJwtFeatureEnabledUseCase.isEnabled() -> {
                logger.warning("JWT feature flag is OFF, clearing jwt storage instead of storing tokens")
                jwtStorage.clearTokens()
            }

            else -> {
                // The window comes from the id token and is stored with it; getTokenRange later
                // reads it back.
                val refreshRange = calculateTokenRefreshTimeRangeMillisUseCase.calculateRefreshWindow(tokens.idToken)
                logger.info("Store JWT tokens (refreshRange=${refreshRange.first}..${refreshRange.last})")
                jwtStorage.saveTokens(tokens.idToken, tokens.refreshToken, refreshRange)
            }
        }
    }

    override fun getRiderId(): String? {
        return jwtRiderId.getParsedToken()
    }


    /**
     * Holds one token and its parsed value, and runs the parser only when the provided token
     * differs from the cached one.
     */
    private class CachedTokenParam(
        private val tokenProvider: () -> String?,
        private val tokenParser: (String) -> String?
    ) {
        private val cache = AtomicReference<CacheEntry?>(null)

        fun getParsedToken(): String? {
            val token = tokenProvider()
                ?: return null

            val cached = cache.get()

            // For example, if token A was cached with value X, a call that still sees A returns X
            // without parsing; once storage holds B, B is parsed and replaces the entry.
            if (cached != null && cached.token == token) {
                return cached.param
            }

            // A null result is cached too, so the same token is not parsed again; with concurrent
            // callers the last set wins, and each entry still pairs a token with its own value.
            return tokenParser.invoke(token)
                .also { param -> // update cache
                    cache.set(CacheEntry(token, param))
                }
        }

        private data class CacheEntry(val token: String, val param: String?)
    }
}
