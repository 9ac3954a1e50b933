package via.rider.features.recaptcha

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The reCAPTCHA pieces for code that Hilt does not inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface RecaptchaEntryPoint : PrefetchUseCaseEntryPoint {
    fun getRecaptchaKeyProvider(): RecaptchaKeyProvider
}
