package via.rider.frontend.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Older endpoints may answer a failure with HTTP 200 and the error in the body (an object with
 * "error" and "errorType"). This turns such an answer into the failure it is (HTTP 400, same
 * body), so the error handling after it (NewErrorInterceptor, the legacy listeners) treats it like
 * any other error. Real successes pass unchanged.
 */
class LegacySuccessInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) return response
        val peek = try {
            response.peekBody(PEEK_BYTES).string()
        } catch (e: Exception) {
            return response
        }
        val json = try {
            JSONObject(peek)
        } catch (e: Exception) {
            return response
        }
        return if (json.has("errorType") && json.has("error")) {
            response.newBuilder().code(HTTP_BAD_REQUEST).message("Error in success body").build()
        } else {
            response
        }
    }

    private companion object {
        const val PEEK_BYTES = 1024L * 1024L
        const val HTTP_BAD_REQUEST = 400
    }
}
