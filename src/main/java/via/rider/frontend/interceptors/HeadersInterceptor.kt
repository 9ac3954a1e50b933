package via.rider.frontend.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import via.rider.infra.utils.LocaleUtils
import via.rider.util.ClientUtil

/**
 * Adds the app's headers to every request: the client type and platform, the app version and the
 * language the app is shown in.
 */
class HeadersInterceptor(private val context: Context) : Interceptor {

    // The same version name as the force-update check and the Flexity Reader request compare.
    private val appVersion: String by lazy { ClientUtil.versionName(context) }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("x-via-app-client-type", "rider")
            .header("x-via-app-platform", "android")
            .header("x-via-app-version", appVersion)
            .header("Accept-Language", LocaleUtils.getLocale(context).toLanguageTag())
            .build()
        return chain.proceed(request)
    }
}
