/*
 * Gives non-injected callers the singleton RecaptchaFeatureToggle from the application's Hilt
 * component; the factory hides the entry-point lookup and hands back the toggle itself.
 */
package via.rider.features.recaptcha

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface RecaptchaToggleEntryPoint {
    fun getRecaptchaFeatureToggle(): RecaptchaFeatureToggle

    companion object Factory {
        @JvmStatic
        fun fromContext(
            context: Context
        ): RecaptchaFeatureToggle {
            // Any Context may be passed, since the lookup always uses its applicationContext,
            // where SingletonComponent lives.
            val entryPoint = EntryPoints.get(
                context.applicationContext,
                RecaptchaToggleEntryPoint::class.java
            )
            return entryPoint.getRecaptchaFeatureToggle()
        }
    }
}
