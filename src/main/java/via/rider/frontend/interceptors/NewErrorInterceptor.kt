package via.rider.frontend.interceptors

import java.io.IOException
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketTimeoutException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.use_case.LogOutUseCase
import via.rider.analytics.logs.authentication.LogoutSuccessAnalyticsEvent
import via.rider.analytics.trackEvent
import via.rider.common.ConnectivityGuard
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.common.analytics.ResponseErrorEvent
import via.rider.features.delete_account.repository.DeleteAccountRepository
import via.rider.frontend.error.AuthError
import via.rider.frontend.error.ErrorParser
import via.rider.frontend.error.FrontendException
import via.rider.infra.frontend.error.APIError
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.AccessibilityUtils
import via.rider.managers.SettingsManager
import via.rider.repository.AuthErrorRepository
import via.rider.repository.IsInLogoutFlowRepository

/**
 * This interceptor handles all network'd errors.
 * It tries to get as much information as possible by trying to format the response in all possible ways.
 */
class NewErrorInterceptor(
    private val assertNetworkConnectedUseCase: ConnectivityGuard,
    private val settingsManager: SettingsManager,
    private val isInLogoutFlowRepository: IsInLogoutFlowRepository,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val authErrorRepository: AuthErrorRepository,
) : Interceptor {
    private val logger = ViaLogger.getLogger(NewErrorInterceptor::class.java)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Connectivity is checked before anything is sent.
        assertNetworkConnectedUseCase.ensureConnected()

        // Taken before proceed so analytics receives the send time, not the response time.
        val requestTimeStamp = System.currentTimeMillis()
        val url = chain.request().url.encodedPath

        val response =
            try {
                chain.proceed(chain.request())
            } catch (exception: Throwable) {
                // Transport failures have no HTTP status, so 0 is logged; the original exception
                // is then rethrown unchanged.
                logRequestErrorToAnalytics(
                    sentTs = requestTimeStamp,
                    encodedPath = url,
                    httpStatus = 0,
                    throwable = exception,
                    apiError = null,
                    frontendException = null,
                )
                throw exception
            }

        // Fast reverse check: if the request is not a via request, return response as is
        if (!isViaRequest(chain.request())) {
            return response
        }

        // Only the first 64 bytes are copied for the JSON check, so large success bodies are not
        // duplicated in memory.
        val bodyPeekFirstPart = peekResponseBody(response, limitBytes = PARTIAL_BODY_PEEK_BYTES)

        if (response.isSuccessful) {
            // Success response
            if (bodyPeekFirstPart.trim().startsWith("{")) {
                // Response is probably a json object, as expected
                return response
            }
            // Response is not a json object, log and throw exception
            logger.error("Response is not JSON object: ${peekResponseBody(response)}")
            // A 2xx body that is not a JSON object still reaches the caller as a failure.
            response.close()
            throw IOException("Response is not JSON object")
        } else {
            // Error response
            val errorBody = peekResponseBody(response)
            response.close()

            // This runs before the blank-body check; a blank body fails JSON parsing there and the
            // method simply returns.
            handleAuthErrorIfRequired(
                chain.request().url.toString(),
                response.code,
                errorBody,
            )

            if (errorBody.isBlank()) {
                throw IOException("HTTP ${response.code} with empty body: $url")
            }

            // The error body is parsed twice: once as FrontendException, then into an APIError
            // that uses it.
            val frontendException = ErrorParser.parseError(errorBody, FrontendException::class.java)
            val apiError = ErrorParser.parseNetworkError(url, errorBody, frontendException)

            logRequestErrorToAnalytics(
                sentTs = requestTimeStamp,
                encodedPath = url,
                httpStatus = response.code,
                throwable = null,
                apiError = apiError,
                frontendException = frontendException,
            )

            // Every non-2xx response from the server base URL ends as an IOException with apiError
            // as its cause; if apiError is null, the message is null too.
            throw IOException(apiError?.message, apiError)
        }
    }

    private fun handleAuthErrorIfRequired(apiPath: String, responseCode: Int, responseBody: String) {
        // JWT-authenticated sessions are never logged out by this path.
        if (isUserJwtAuthenticatedUseCase.hasToken()) return

        // A non-JSON error body skips auth handling.
        val json = try {
            JSONObject(responseBody)
        } catch (e: Exception) {
            return
        }

        // Logout requires all of these: status 500, 403 or 401, error equal to "AuthError", an
        // existing account, and an errorType that is not IncorrectIdentificationDetailsError.
        if (listOf(HTTP_INTERNAL_ERROR, HTTP_FORBIDDEN, HTTP_UNAUTHORIZED).contains(responseCode) &&
            json.has("error") &&
            json["error"] == "AuthError" &&
            isLoggedIn() &&
            !isChangePasswordError(json)
        ) {
            var errorMessage: String? = null
            var authErrorMessage: String? = null

            if (json.has("errorMessage")) {
                errorMessage = json["errorMessage"].toString()
            }
            if (json.has("message")) {
                authErrorMessage = json["message"].toString()
            }
            val authError = AuthError(authErrorMessage, errorMessage)
            DeleteAccountRepository.instance.logout()
            authErrorRepository.setAuthError(authError)
            // Fire-and-forget on Default, so the interceptor still throws for this response
            // without waiting for logout.
            CoroutineScope(Dispatchers.Default).launch {
                trackEvent(LogoutSuccessAnalyticsEvent(apiPath, isUserJwtAuthenticatedUseCase.hasToken()))
                val logoutUseCase = LogOutUseCase.get()
                logoutUseCase.invoke(clearTokens = true)
            }
        }
    }

    private fun isChangePasswordError(jsonObject: JSONObject): Boolean =
        try {
            jsonObject.getString("errorType").contains("IncorrectIdentificationDetailsError", ignoreCase = true)
        } catch (e: Exception) {
            false
        }

    private fun isLoggedIn(): Boolean {
        val accountDataManager = AccountDataManager.getInstance()
        return accountDataManager.getData().value != null
    }

    /**
     * Case-insensitive prefix match against the configured base URL; any other host passes through
     * untouched.
     */
    private fun isViaRequest(request: Request): Boolean =
        request.url
            .toString()
            .startsWith(
                settingsManager.serverBaseUrl,
                ignoreCase = true,
            )

    /**
     * Logs a failed network request to the analytics service.
     *
     * If the user is in a logout flow, analytics logging is skipped entirely.
     *
     * @param sentTs The timestamp (in milliseconds) when the request was sent.
     * @param encodedPath The encoded path of the request.
     * @param httpStatus The HTTP status code of the response, or `0` if none was received.
     * @param throwable An optional exception that occurred during the request processing.
     * @param apiError Additional information about the error, if the request failed.
     * @param frontendException Frontend-specific exception details, if available.
     */
    private fun logRequestErrorToAnalytics(
        sentTs: Long,
        encodedPath: String,
        httpStatus: Int,
        throwable: Throwable?,
        apiError: APIError?,
        frontendException: FrontendException?,
    ) {
        // While logging out, request failures are expected, so none are reported.
        if (isInLogoutFlowRepository.isInLogoutFlow()) return
        val hasApiError = apiError != null

        // A missing or empty message is reported as the literal string "null".
        val errorMessage = if (apiError?.message.isNullOrEmpty()) "null" else apiError?.message
        val backendErrorType =
            when {
                // When apiError exists, its frontendError wins; "Timeout" applies only when there
                // is no apiError.
                apiError != null -> if (apiError.frontendError.isNullOrEmpty()) "Other" else apiError.frontendError
                throwable is SocketTimeoutException -> "Timeout"
                else -> "Other"
            }

        trackEvent(
            ResponseErrorEvent.ResponseErrorEventFactory.createForUrl(
                encodedPath,
                hasApiError,
                errorMessage,
                throwable,
                null,
                httpStatus,
                backendErrorType,
                frontendException?.errorType ?: frontendException?.errorTypeAlternative,
                sentTs,
                if (apiError != null) apiError.uuid else "",
                null,
                null,
                AccessibilityUtils.isVoiceOverEnabled(),
            ),
        )
    }

    /**
     * Peeks at the response body without consuming it.
     *
     * @param response The response whose body is read.
     * @param limitBytes The maximum number of bytes to read from the response body.
     * If `0`, the entire response body is processed.
     * @return A `String` representation of the response body based on the specified content type
     * and optional byte limit.
     */
    private fun peekResponseBody(response: Response, limitBytes: Long = 0L): String {
        val startTime = TimeSource.Monotonic.markNow()
        // 0 means the whole body (Long.MAX_VALUE); otherwise at most limitBytes are copied, which
        // can split a multi-byte character.
        val body = if (limitBytes == 0L) response.peekBody(Long.MAX_VALUE) else response.peekBody(limitBytes)
        val bodyString =
            body.source().buffer.readString(
                response.header("Content-Type")?.let {
                    // UTF-8 is used when the header is missing, cannot be parsed, or has no
                    // charset parameter.
                    it.toMediaTypeOrNull()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                } ?: Charsets.UTF_8,
            )
        val consumeEndTime = startTime.elapsedNow()
        logger.verbose("peekResponseBody(); path: ${response.request.url.encodedPath}; limitBytes: $limitBytes; consumed string length: ${bodyString.length}; executionTime: ${consumeEndTime.inWholeMilliseconds}ms")
        return bodyString
    }

    companion object {
        private const val PARTIAL_BODY_PEEK_BYTES = 64L
    }
}
