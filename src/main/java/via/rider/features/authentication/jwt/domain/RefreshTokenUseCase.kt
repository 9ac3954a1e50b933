/*
 * Refreshes the rider's ID token one caller at a time and returns it as a Result. The Mutex lives
 * in the companion object, so callers on every instance queue behind one refresh. A caller whose
 * token was replaced while it waited gets the new token without another refresh. Refreshes retry
 * with exponential delay on retryable failures, and any failure is passed to
 * HandleFailRefreshAuthTokenUseCase.
 */
package via.rider.features.authentication.jwt.domain

import dagger.Lazy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import via.rider.features.authentication.jwt.data.network.model.RiderTokens
import via.rider.features.authentication.jwt.exception.JwtUserUnauthenticatedException
import via.rider.features.authentication.jwt.exception.TokenRefreshFailedException
import via.rider.features.recaptcha.RetryDelayStrategy
import via.rider.features.recaptcha.runWithRetryFromStart
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.logging.ViaLogger

class RefreshTokenUseCase(
    private val jwtRepository: JwtRepository,
    private val handleFailRefreshAuthTokenUseCase: Lazy<HandleFailRefreshAuthTokenUseCase>,
) {
    suspend operator fun invoke(initialRiderIdToken: String?): Result<String> =
        refreshMutex.withLock {
            logger.info("refresh token initiated")

            runCatching {
                val currentToken = jwtRepository.getIdToken()

                // If either token is null, this branch yields null and the run below throws
                // JwtUserUnauthenticatedException.
                if (initialRiderIdToken != null && currentToken != null) {
                    // A stored token that differs from the caller's means another caller refreshed
                    // while this one waited on the mutex, so the stored token is reused without a
                    // network call.
                    if (initialRiderIdToken != currentToken) {
                        logger.info("token already refreshed by another caller, using current token")
                        currentToken
                    } else {
                        logger.info("token unchanged, performing refresh")
                        refreshTokensWithRetry().idToken
                    }
                } else {
                    null
                } ?: run {
                    logger.warning("user unauthenticated (no tokens available)")
                    throw JwtUserUnauthenticatedException()
                }
            }.onSuccess {
                logger.info("refresh token completed successfully")
            }.onFailure {
                logger.warning("refresh token failed", it)
                // This still runs inside the lock, so the handler finishes before the next waiting
                // caller reads the stored token; Lazy defers creating the handler until get is
                // called.
                handleFailRefreshAuthTokenUseCase.get().invoke(it)
            }
        }

    /**
     * checkNotNull turns a null refreshTokens result into an IllegalStateException; once retries
     * run out, the last error is rethrown and caught by the runCatching in invoke.
     */
    private suspend fun refreshTokensWithRetry(): RiderTokens {
        return runWithRetryFromStart(
            operation = {
                logger.verbose("trying to refresh token")
                checkNotNull(jwtRepository.refreshTokens())
            },
            operationName = "refresh token",
            onMaxRetriesReached = { ex, _ ->
                logger.warning("max refresh token retries reached", ex)
                throw ex
            },
            shouldRetry = { ex -> shouldRetry(ex) },
            logger = logger,
            delayStrategy = RetryDelayStrategy.Exponential,
        )
    }

    companion object {
        private val refreshMutex = Mutex()

        /**
         * Returns true only when the error maps to a TokenRefreshFailedException whose isRetryable
         * is true; any other error type gives false.
         */
        private fun shouldRetry(ex: Exception): Boolean {
            val error = ex.toApiError()
            return (error as? TokenRefreshFailedException)?.isRetryable == true
        }

        private val logger = ViaLogger.getLogger(RefreshTokenUseCase::class.java)
    }
}
