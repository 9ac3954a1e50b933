/*
 * Reports whether JWT token exchange is on by combining the JwtEnabledGate result with the
 * exchange toggle read through ReadFeatureToggleUseCase.
 */
package via.rider.features.authentication.jwt.domain

import via.rider.features.flexity_reader.data.network.model.GrowthBookFeatureToggles
import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

class JwtExchangeGate(
    private val isJwtFeatureEnabledUseCase: JwtEnabledGate,
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    fun isEnabled(): Boolean {
        val jwtAuthEnabled = isJwtFeatureEnabledUseCase.isEnabled()
        val exchangeEnabled = readFeatureToggleUseCase(::readJwtExchangeToggle)
        // Both toggles are read first, and exchange counts as enabled only when JWT auth is too:
        // auth false with exchange true gives false.
        return jwtAuthEnabled && exchangeEnabled
    }

    private fun readJwtExchangeToggle(flags: GrowthBookFeatureToggles): Boolean? =
        flags.isJwtExchangeEnabled
}
