package via.rider.features.authentication.login.domain

import via.rider.features.flexity_reader.data.network.model.GrowthBookFeatureToggles
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository
import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

/**
 * Login is allowed only when BOTH:
 *  - the [GrowthBookFeatureToggles.isA2pComplianceEnabled] toggle is `true`, and
 *  - the login setting of the remote reader config is `true` (missing counts as `false`).
 */
class LoginFeatureGate(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase,
) {
    fun isLoginAllowed(): Boolean {
        val growthbookEnabled = readFeatureToggleUseCase { it.isA2pComplianceEnabled }
        // A missing config, settings object or flag counts as disabled.
        val flexityLoginEnabled =
            flexityReaderConfigRepository
                .getFlexityReaderConfig()
                ?.flexityReaderSettings
                ?.isLoginEnabled ?: false
        // Both sources are read on every call, even when the toggle is already false. Nothing is
        // cached here.
        return growthbookEnabled && flexityLoginEnabled
    }
}
