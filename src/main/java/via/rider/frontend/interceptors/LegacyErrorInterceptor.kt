/*
 * Logs the user out on server auth failures when no JWT token is present. intercept forwards the
 * request, then, for 401, 403 and 500 responses, reads the body through a peek so the caller still
 * gets it intact. It picks the charset from a leading byte-order mark, else the Content-Type
 * header, else UTF-8. A JSON AuthError body for a loaded account, unless it is an
 * incorrect-identification error, stores the AuthError and starts logout. The response itself is
 * always returned.
 */
package via.rider.frontend.interceptors

import java.io.IOException
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okio.BufferedSource
import okio.ByteString.Companion.decodeHex
import okio.Options
import org.json.JSONException
import org.json.JSONObject
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.use_case.LogOutUseCase
import via.rider.analytics.logs.authentication.LogoutSuccessAnalyticsEvent
import via.rider.analytics.trackEvent
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.delete_account.repository.DeleteAccountRepository
import via.rider.frontend.error.AuthError
import via.rider.repository.AuthErrorRepository

/**
 * Handles auth error responses from the legacy servers by logging the user out.
 */
class LegacyErrorInterceptor(
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val authErrorRepository: AuthErrorRepository,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Sessions holding a JWT token bypass this legacy auth handling completely.
        if (isUserJwtAuthenticatedUseCase.hasToken()) {
            return response
        }

        if (response.code !in listOf(HTTP_UNAUTHORIZED, HTTP_FORBIDDEN, HTTP_INTERNAL_ERROR)) {
            return response
        }
        // Reading from the peeked source leaves the real body unconsumed for downstream readers.
        val peekSource = response.body!!.source().peek()

        // Any body that is not a JSON object throws JSONException, which is swallowed so the
        // response passes through unchanged.
        try {
            val bodyString =
                peekSource.run {
                    val charset =
                        response.body!!.contentType()
                            ?.charset(StandardCharsets.UTF_8)
                            ?: StandardCharsets.UTF_8
                    // select consumes a matched byte-order mark from the peek source, so
                    // readString starts after it.
                    readString(readBomAsCharset(charset))
                }

            val json = JSONObject(bodyString)

            // All four checks must hold; for example, an AuthError arriving while no account data
            // is loaded triggers nothing.
            if (json.has("error") &&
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
                // Logout and storing the AuthError run synchronously on the network thread, before
                // the coroutine's logout use case starts.
                DeleteAccountRepository.instance.logout()
                authErrorRepository.setAuthError(authError)
                CoroutineScope(Dispatchers.Default).launch {
                    val source = chain.request().url.toString()
                    // hasToken is read inside the coroutine, so it reflects state at that moment,
                    // not at request time.
                    trackEvent(LogoutSuccessAnalyticsEvent(source, isUserJwtAuthenticatedUseCase.hasToken()))
                    val logoutUseCase = LogOutUseCase.get()
                    logoutUseCase.invoke(clearTokens = true)
                }
            }
        } catch (e: JSONException) {
            /* NO-OP */
        }
        return response
    }

    private fun isLoggedIn(): Boolean {
        val accountDataManager = AccountDataManager.getInstance()
        // The user counts as logged in when the account data holder has a non-null value.
        return accountDataManager.getData().value != null
    }

    private fun isChangePasswordError(jsonObject: JSONObject): Boolean =
        try {
            // A missing or non-string errorType makes getString throw, which yields false, so such
            // errors can still log out.
            jsonObject
                .getString("errorType")
                .contains(
                    "IncorrectIdentificationDetailsError",
                    ignoreCase = true,
                )
        } catch (e: Exception) {
            false
        }

    companion object {
        private val UNICODE_BOMS = Options.of(
            // UTF-8
            "efbbbf".decodeHex(),
            // UTF-16BE
            "feff".decodeHex(),
            // UTF-32LE
            "fffe0000".decodeHex(),
            // UTF-16LE
            "fffe".decodeHex(),
            // UTF-32BE
            "0000feff".decodeHex(),
        )

        @Throws(IOException::class)
        private fun BufferedSource.readBomAsCharset(default: Charset): Charset =
            when (select(UNICODE_BOMS)) {
                0 -> Charsets.UTF_8
                1 -> Charsets.UTF_16BE
                2 -> Charsets.UTF_32LE
                3 -> Charsets.UTF_16LE
                4 -> Charsets.UTF_32BE
                -1 -> default
                else -> throw AssertionError()
            }
    }
}
