/*
 * Adds the mock-scenario and request-index headers to each outgoing OkHttp request while
 * MockScenarioManager.scenario is non-null, and otherwise forwards the request unchanged.
 */
package via.rider.frontend.interceptors.mock

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MockScenarioInterceptor : Interceptor {

    private fun applyHeaderMockScenario(builder: Request.Builder, mockScenario: String) =
        builder.header("X-Via-Mock-Scenario", mockScenario)

    private fun applyHeaderRequestIndex(
        builder: Request.Builder,
        request: Request
    ) =
        builder.header("X-Via-Mock-Request-Index", MockScenarioManager.currentRequestIndex(request.url).toString())

    override fun intercept(chain: Interceptor.Chain): Response {

        val mockScenario = MockScenarioManager.scenario

        if (mockScenario == null) {
            return chain.proceed(chain.request())
        }

        val request = chain.request()
        // header() replaces rather than appends any value already set under these names, and
        // newBuilder() builds a new request, leaving the original request unchanged.
        return chain.proceed(applyHeaderRequestIndex(applyHeaderMockScenario(request.newBuilder(), mockScenario), request).build())
    }
}
