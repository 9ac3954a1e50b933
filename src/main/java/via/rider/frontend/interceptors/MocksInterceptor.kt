package via.rider.frontend.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import via.rider.frontend.interceptors.mock.MockInterceptor
import via.rider.infra.ViaInfra

/**
 * The Retrofit stack's developer mock interceptor: the same canned answers as the legacy stack's
 * MockInterceptor, once the infrastructure has the application context. Must be the last
 * interceptor.
 */
class MocksInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = ViaInfra.getContext() ?: return chain.proceed(chain.request())
        return MockInterceptor(context).intercept(chain)
    }
}
