package via.rider.frontend.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import via.rider.infra.logging.ViaLogger

/**
 * Logs each request of the Retrofit stack with its answer's status and how long it took.
 */
class LoggingInterceptor : Interceptor {
    private val logger = ViaLogger.getLogger(LoggingInterceptor::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        logger.debug("--> ${request.method} ${request.url.encodedPath}")
        val response = chain.proceed(request)
        logger.debug("<-- ${response.code} ${request.method} ${request.url.encodedPath} (${System.currentTimeMillis() - start} ms)")
        return response
    }
}
