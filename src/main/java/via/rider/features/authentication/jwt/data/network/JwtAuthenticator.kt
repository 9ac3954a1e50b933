/*
 * Answers OkHttp authentication challenges by refreshing the token and retrying the failed request
 * once with the new bearer header. It returns null, which tells OkHttp to give up, in four cases:
 * a retry already happened, the session checker reports no token, the server marks the error as
 * upstream, or the refresh yields no token.
 */
package via.rider.features.authentication.jwt.data.network

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.authentication.jwt.domain.RefreshTokenUseCase
import via.rider.infra.logging.ViaLogger

class JwtAuthenticator(
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker
) : Authenticator {
    companion object {
        private val logger = ViaLogger.getLogger(JwtAuthenticator::class.java)
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val url = response.request.url
        val path = url.encodedPath
        val httpCode = response.code

        //response exist
        if (response.priorResponse != null) {
            logger.verbose("aborting retry — prior response exists for $path (code=$httpCode)")
            return null
        }

        if (isUserJwtAuthenticatedUseCase.hasToken().not()) {
            logger.verbose("user not JWT-authenticated, skipping for $path")
            return null
        }

        //BE error for VIA
        if (response.header("x-via-response-details") == "via_upstream") {
            logger.verbose("upstream error (not token-related), skipping for $path")
            return null
        }

        logger.info("received $httpCode for $path, attempting token refresh")
        // runBlocking holds OkHttp's thread until the suspend refresh finishes, and the old bearer
        // token from the failed request is passed in.
        val result = runBlocking { refreshTokenUseCase(response.request.getBearerToken()) }
        val newToken = result.getOrNull()

        if (newToken != null) {
            logger.info("token refreshed successfully, retrying $path")
            response.request.addAuthorizationHeader(newToken)?.let { return it }
        }

        logger.warning("token refresh failed for $path, not retrying")
        return null
    }
}
