package via.rider.frontend.interceptors.mock

import android.content.Context
import android.content.pm.ApplicationInfo
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Developer tool: while mocks are enabled in a debuggable build, answers the endpoints that
 * MockResponses has bodies for with those bodies instead of calling the backend. Every other
 * request, and every request while mocks are off, goes on unchanged. Must be the last interceptor.
 */
class MockInterceptor(context: Context) : Interceptor {

    private val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!isDebuggable || !enabled) {
            return chain.proceed(request)
        }
        val path = request.url.encodedPath
        val bodies = MOCKED_PATHS[path] ?: return chain.proceed(request)
        val body = sequencer.getResponseForCount(path, bodies.map { it() }) ?: return chain.proceed(request)
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(body.toResponseBody(JSON))
            .build()
    }

    companion object {
        private val JSON = "application/json".toMediaType()

        /** Turned on and off from the developer settings. */
        @JvmStatic
        @Volatile
        var enabled: Boolean = false

        private val sequencer = MockResponseSequencer()

        private val MOCKED_PATHS: Map<String, List<() -> String>> = mapOf(
            "/rider/trip/timeslots_methods" to listOf(MockResponses::getTimeSlotMethodsResponseString),
            "/account/rider/payment_method/available_methods" to listOf(MockResponses::getAvailableMethodsResponseString),
            "/account/rider/configuration" to listOf(MockResponses::getConfigurationsResponseString),
            "/account/rider/sso_login_url/get" to listOf(MockResponses::getSSOLoginUrlResponseString),
            "/account/rider/payment_method/create_session" to listOf(MockResponses::getCreateSessionResponseString),
            "/ops/rider/feature_toggles/get" to listOf(MockResponses::getFeatureToggleResponseString),
            "/account/rider/check_availability" to listOf(MockResponses::getCheckAvailabilityResponseString),
            "/ops/rider/proposal/prescheduled/recurring/book" to listOf(MockResponses::getBookRecurringPrescheduledRideResponseString),
        )
    }
}
