/*
 * Lets code that Hilt does not inject, such as an activity, fetch the singleton
 * PrefetchWebViewRecaptchaUseCase from the application's Hilt component.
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
internal interface PrefetchUseCaseEntryPoint {
    fun getPrefetchUseCase(): PrefetchWebViewRecaptchaUseCase

    companion object Factory {
        @JvmStatic
        fun fromContext(
            context: Context
        ): PrefetchUseCaseEntryPoint {
            // Resolved against applicationContext because the entry point is installed in
            // SingletonComponent, which belongs to the application.
            return EntryPoints.get(
                context.applicationContext,
                PrefetchUseCaseEntryPoint::class.java
            )
        }
    }
}
