/*
 * Adds a bearer Authorization header to outgoing OkHttp requests when an ID token is stored and
 * the session checker reports a token. Otherwise the request passes through unchanged. Before the
 * header is attached, the use case is asked to refresh the token if needed.
 */
package via.rider.features.authentication.jwt.data.network

import okhttp3.Interceptor
import okhttp3.Response
import via.rider.features.authentication.jwt.domain.JwtRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.authentication.jwt.domain.RefreshTokenIfNeededUseCase
import via.rider.infra.logging.ViaLogger

class JwtAuthInterceptor(
    private val jwtRepository: JwtRepository,
    private val refreshTokenIfNeededUseCase: RefreshTokenIfNeededUseCase,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker
) : Interceptor {
    companion object {
        private val logger = ViaLogger.getLogger(JwtAuthInterceptor::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val token = jwtRepository.getIdToken()
        // Both checks must pass, so a null token or a false hasToken skips both the refresh and
        // the header.
        if (token == null || !isUserJwtAuthenticatedUseCase.hasToken()) return chain.proceed(request)

        refreshTokenIfNeededUseCase.refreshIfNeeded()
        val safePath = request.url.encodedPath
        logger.verbose("attaching JWT Authorization header for $safePath")
        request = request.addAuthorizationHeader(token)

        return chain.proceed(request)
    }

}
