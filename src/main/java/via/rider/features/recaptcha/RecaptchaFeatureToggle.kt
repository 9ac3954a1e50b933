package via.rider.features.recaptcha

import via.rider.features.flexity_reader.data.network.model.GrowthBookFeatureToggles
import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

/**
 * Provides reCAPTCHA feature toggle state.
 * Wraps GrowthBook feature toggles to determine if reCAPTCHA is enabled.
 */
internal class RecaptchaFeatureToggle(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase
) {

    /**
     * This may return null, leaving the fallback to readFeatureToggleUseCase.
     */
    private fun extractRecaptchaEnabled(toggles: GrowthBookFeatureToggles): Boolean? {
        return toggles.isRecaptchaEnabled
    }

    /**
     * Checks if reCAPTCHA is enabled via GrowthBook feature toggle.
     */
    val isRecaptchaEnabled: Boolean get() = readFeatureToggleUseCase(::extractRecaptchaEnabled)
}
