/*
 * Reports whether JWT authentication is switched on by passing the isJwtEnabled flag selector to
 * ReadFeatureToggleUseCase, which turns the nullable flag into a Boolean.
 */
package via.rider.features.authentication.jwt.domain

import via.rider.features.flexity_reader.data.network.model.GrowthBookFeatureToggles
import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

class JwtEnabledGate(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    fun isEnabled(): Boolean = readFeatureToggleUseCase(::readJwtEnabledToggle)

    private fun readJwtEnabledToggle(flags: GrowthBookFeatureToggles): Boolean? =
        flags.isJwtEnabled
}
