package via.rider.features.splash.usecase

import android.content.Context
import warwick.uni.R

/**
 * Returns whether splash v2 should be used by the current build/runtime configuration.
 */
class SplashV2EnabledUseCase(
    private val context: Context,
) {
    fun isSplashV2Enabled(): Boolean {
        // The value is read from resources, so it is fixed per build and resource configuration
        // rather than changing at runtime.
        return context.resources.getBoolean(R.bool.splash_v2_enabled)
    }
}
