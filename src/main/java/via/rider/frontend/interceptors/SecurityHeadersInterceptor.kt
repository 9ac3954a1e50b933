package via.rider.frontend.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import via.rider.frontend.reblaze.SignatureGenerator
import via.rider.infra.logging.ViaLogger
import via.rider.util.ClientUtil

/**
 * Signs each request for the backend's bot protection: the device id and a signature computed
 * from the request's client timestamp, the device id and the app's secret seed
 * ([SignatureGenerator]). A request whose signature can't be computed goes on unsigned.
 */
class SecurityHeadersInterceptor(private val context: Context) : Interceptor {

    private val logger = ViaLogger.getLogger(SecurityHeadersInterceptor::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        try {
            val signature = SignatureGenerator.generate(context, chain)
            builder.header(HEADER_DEVICE_ID, ClientUtil.getDeviceId(context))
            builder.header(HEADER_SIGNATURE, signature)
        } catch (e: Exception) {
            logger.warning("Request not signed: $e")
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_SIGNATURE = "x-via-signature"
        const val HEADER_DEVICE_ID = "x-via-device-id"
    }
}
