package via.rider.features.web_verification.repository

import android.content.Context

/**
 * What AppModule provides the repository from; it hands out the shared instance of
 * [WebVerificationRepositoryProvider], so injected and non-injected code use one cache.
 */
object WebVerificationRepositoryFactory {

    @JvmStatic
    fun getInstance(context: Context): WebVerificationRepository =
        WebVerificationRepositoryProvider.getInstance(context)
}
