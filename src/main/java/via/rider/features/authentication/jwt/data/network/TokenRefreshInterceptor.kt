/*
 * Guards the token-refresh HTTP calls by checking connectivity first. It then turns network
 * failures and non-2xx responses into an IOException that wraps TokenRefreshFailedException, which
 * records whether the failure can be retried. For error responses it pulls the message and
 * errorMessage fields out of a JSON body before closing the response.
 */
package via.rider.features.authentication.jwt.data.network

import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import via.rider.common.ConnectivityGuard
import via.rider.features.authentication.jwt.exception.TokenRefreshFailedException
import via.rider.infra.logging.ViaLogger

class TokenRefreshInterceptor(
    private val assertNetworkConnectedUseCase: ConnectivityGuard
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        assertNetworkConnectedUseCase.ensureConnected()
        val response = runCatching { chain.proceed(chain.request()) }
            .onFailure { throwable ->
                logger.warning("network error during token refresh", throwable)
                // The wrapper is an IOException so it travels through OkHttp like a network error.
                // Every failure to proceed counts as retryable.
                throw IOException(
                    TokenRefreshFailedException(
                        isRetryable = true
                    )
                )
            }.getOrThrow()

        if (response.isSuccessful.not()) {
            val retryable = isRetryableStatus(response)
            logger.warning("server error during token refresh. (retryable=$retryable. code = ${response.code})")
            val failure = TokenRefreshFailedException(
                isRetryable = retryable,
                message = extractMessage(response),
                errorMessage = extractErrorMessage(response)
            )
            // The body was read only through peek, so it is closed here after both fields have
            // been extracted.
            response.close()
            throw IOException(failure)
        }

        return response
    }

    private fun isRetryableStatus(response: Response): Boolean {
        // rate limiting, request timeout and server errors are retryable
        return when (response.code) {
            // For example, 503 falls within 500..599 and can be retried, while 401 and 404 cannot.
            429, 408 -> true
            in 500..599 -> true
            else -> false
        }
    }

    private fun extractErrorMessage(response: Response): String? = runCatching {
        JSONObject(parseErrorBody(response)).get("errorMessage").toString()
    }.getOrNull()

    private fun extractMessage(response: Response): String? = runCatching {
        JSONObject(parseErrorBody(response)).get("message").toString()
    }.getOrNull()

    private fun parseErrorBody(response: Response): String {
        val body = response.body ?: return ""
        // peek reads a copy of the buffered body without consuming it, so both extract calls can
        // parse the same body. The charset defaults to UTF-8.
        return body.source().peek()
            .readString(body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8)
    }

    companion object {
        private val logger = ViaLogger.getLogger(TokenRefreshInterceptor::class.java)
    }
}
