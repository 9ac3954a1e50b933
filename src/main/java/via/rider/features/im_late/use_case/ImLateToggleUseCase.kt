/*
 * Reports whether the ImLate feature is on by handing a toggle extractor to the shared
 * feature-toggle reader. The extractor pulls the nullable flag from the toggles.
 */
package via.rider.features.im_late.use_case

import androidx.compose.runtime.internal.StabilityInferred
import via.rider.features.flexity_reader.data.network.model.GrowthBookFeatureToggles
import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

@StabilityInferred(parameters = 0)
class ImLateToggleUseCase(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase
) {
    /**
     * The extractor is passed as a function reference, and the reader turns its nullable result
     * into the Boolean returned here.
     */
    fun isImLateEnabled(): Boolean =
        readFeatureToggleUseCase.readFeature(::extractImLateEnabled)

    private fun extractImLateEnabled(toggles: GrowthBookFeatureToggles): Boolean? =
        toggles.isImLateEnabled
}
