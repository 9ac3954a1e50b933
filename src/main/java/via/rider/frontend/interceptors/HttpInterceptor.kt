package via.rider.frontend.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The frontend's plain HTTP interceptor: asks for JSON on every request that doesn't say what it
 * accepts, since every endpoint of the backend answers JSON.
 */
class HttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}
