package via.rider.features.common.usecase

import android.content.Context
import via.rider.util.JsonUtils

/**
 * The app id shared by this tenant's apps on every platform (string resource
 * "cross_platform_app_id"); the package name when the build does not set one.
 */
class GetCrossPlatformAppIdUseCase(
    private val context: Context,
) {
    operator fun invoke(): String = getCrossPlatformAppId()

    fun getCrossPlatformAppId(): String {
        val configured = runCatching { JsonUtils.getStringResource(context, "cross_platform_app_id") }.getOrNull()
        return if (configured.isNullOrEmpty()) context.packageName else configured
    }
}
