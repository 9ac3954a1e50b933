/*
 * Sends a logout through the APIManager/BaseRequest path and through a Retrofit AccountApi to the
 * local backend, checking success bodies and how an error body reaches the error listener. setUp
 * writes the backend's base URL into the default shared preferences before SettingsManager loads
 * them, then starts ViaInfra with a network module built from that URL; LogoutRequest takes its
 * API from APIManager, so setUp has to run before any send. awaitOnMainLooper drains the main
 * looper while polling, so callbacks posted there can run.
 */
package via.rider.frontend

import android.app.Application
import android.content.Context
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import host.ProgramTest
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.account.network.AccountApi
import via.rider.features.debug.settings.repository.PreferenceKey
import via.rider.frontend.entity.auth.AccountType
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.error.AuthError
import via.rider.frontend.error.ErrorParser
import via.rider.frontend.error.FrontendException
import via.rider.frontend.response.LogoutResponse
import via.rider.infra.ViaInfra
import via.rider.infra.frontend.APIManager
import via.rider.infra.frontend.BaseRequest
import via.rider.infra.frontend.CallState
import via.rider.infra.frontend.IBaseReq
import via.rider.infra.frontend.NetworkModule
import via.rider.infra.frontend.NetworkResponseMiddleware
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener
import via.rider.managers.SettingsManager

/**
 * Sends requests through both network stacks, the legacy APIManager/BaseRequest one and a Retrofit
 * API, to the local backend stand-in that the server setting points at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStacksTest : ProgramTest() {

    /**
     * Registered as the module's API in setUp; LogoutRequest gets its implementation from
     * APIManager.
     */
    interface LegacyAccountApi {
        @POST("/account/rider/logout")
        fun logOut(@Body body: WhosAskingBody): Call<LogoutResponse>
    }

    /**
     * NON_NULL drops whos_asking from the JSON when it is null, so the backend sees a request
     * without credentials.
     */
    class WhosAskingBody(
        @get:JsonInclude(JsonInclude.Include.NON_NULL) @get:JsonProperty("whos_asking") val whosAsking: WhoAmI?,
    ) : IBaseReq

    class LogoutRequest(body: WhosAskingBody, listener: ResponseListener<LogoutResponse>, errorListener: ErrorListener) :
        BaseRequest<LogoutResponse, WhosAskingBody>(body, listener, errorListener) {
        /**
         * Builds the logout Call from the API registered in setUp.
         */
        override fun getCall(): Call<LogoutResponse> =
            APIManager.getInstance().getApi(LegacyAccountApi::class.java).logOut(requestBody)
    }

    /** Reads error bodies the way the app's middleware does, with the app's ErrorParser. */
    class ErrorParserMiddleware : NetworkResponseMiddleware {
        /**
         * A transport failure becomes an APIError holding the throwable and its message; a null
         * throwable gives a null message.
         */
        override fun interceptNetworkError(call: Call<*>?, throwable: Throwable?) = APIError(throwable?.message, throwable)

        /**
         * The body is parsed into a FrontendException first and then into the APIError for the
         * path; the error test depends on this to get an AuthError that knows its path.
         */
        override fun interceptResponseError(path: String, errorResponse: String): APIError =
            ErrorParser.parseNetworkError(path, errorResponse, ErrorParser.parseError(errorResponse, FrontendException::class.java))

        /**
         * Left empty: these tests observe errors only through the ErrorListener.
         */
        override fun onNetworkError(
            request: BaseRequest<*, *>?, call: Call<*>?, apiError: Exception?, fail: Throwable?,
            errorResponse: Response<*>?, state: CallState?, requestTs: Long, errorResponseMessage: String?,
        ) = Unit
    }

    private lateinit var settings: SettingsManager

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the loadSettings call below already sees the URL.
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(PreferenceKey.pref_server_base_url.name, backend.baseUrl()).commit()
        settings = SettingsManager.getInstance(app)
        settings.loadSettings()
        // The 5 s timeout keeps a stalled request inside the 10 s wait, and with no authenticator
        // a 401 is not retried but comes back as an error.
        ViaInfra.start(
            app,
            NetworkModule.Builder(settings.baseUrl, LegacyAccountApi::class.java)
                .withDefaultTimeoutInMillis(5000)
                .withNetworkResponseMiddleware(ErrorParserMiddleware())
                .withAuthenticator(Authenticator.NONE)
                .build(),
        )
    }

    /**
     * Polls for up to 10 s: each round runs queued main-looper tasks, returns the first non-null
     * result, otherwise sleeps 20 ms, so about 500 rounds before the AssertionError.
     */
    private fun <T> awaitOnMainLooper(result: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer from the backend stand-in")
    }

    @Test
    fun legacyStackDeliversTheResponse() {
        var response: LogoutResponse? = null
        // The error listener throws, so a failure shows its cause instead of ending in the
        // timeout.
        LogoutRequest(WhosAskingBody(null), ResponseListener { response = it }, ErrorListener { throw AssertionError(it) }).send()
        assertFalse(awaitOnMainLooper { response }.uuid.isNullOrEmpty())
    }

    @Test
    fun errorResponseReachesErrorListenerAsApiError() {
        var error: APIError? = null
        // A token the backend never issued makes it answer 401 AuthError, which the middleware
        // maps to an AuthError carrying the request path.
        LogoutRequest(
            WhosAskingBody(WhoAmI(AccountType.RIDER, 42L, "never-issued")),
            ResponseListener { throw AssertionError("logged out with credentials never issued") },
            ErrorListener { error = it },
        ).send()
        val apiError = awaitOnMainLooper { error }
        assertTrue(apiError is AuthError)
        assertEquals("AuthError", apiError.frontendError)
        assertEquals("/account/rider/logout", (apiError as AuthError).apiPath)
    }

    @Test
    fun retrofitStackDeliversTheResponse() {
        // Ignoring unknown properties lets fields the response class lacks pass without failing
        // deserialization.
        val mapper = ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        val api = Retrofit.Builder()
            .client(OkHttpClient())
            .baseUrl(settings.baseUrl)
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .build()
            .create(AccountApi::class.java)
        // runBlocking runs the call to completion on the test thread, with no ViaInfra or main
        // looper involved.
        val response = runBlocking { api.logout() }
        assertFalse(response.uuid.isNullOrEmpty())
    }
}
