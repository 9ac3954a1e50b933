package via.rider.features.web_verification.repository

import android.content.Context
import via.rider.frontend.network.LegacyNetworkingProvider

/**
 * The one WebVerificationRepository of the process, for code outside the DI graph. It is built on
 * first use from the application context, so every caller shares the same response cache.
 */
object WebVerificationRepositoryProvider {

    @Volatile
    private var instance: WebVerificationRepository? = null

    @JvmStatic
    fun getInstance(context: Context): WebVerificationRepository =
        instance ?: synchronized(this) {
            instance ?: create(context.applicationContext ?: context).also { instance = it }
        }

    private fun create(appContext: Context): WebVerificationRepository =
        WebVerificationRepository(
            LegacyNetworkingProvider.get(appContext),
            CachedWebVerificationRepository(WebVerificationResponseStore(appContext)),
        )
}
