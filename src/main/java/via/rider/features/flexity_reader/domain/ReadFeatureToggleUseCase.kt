package via.rider.features.flexity_reader.domain

import via.rider.features.flexity_reader.data.network.model.GrowthBookFeatureToggles

/**
 * Reads one GrowthBook toggle out of the Flexity Reader config; a missing config or toggle reads
 * as false.
 */
class ReadFeatureToggleUseCase(
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
) {
    operator fun invoke(extractor: (GrowthBookFeatureToggles) -> Boolean?): Boolean = readFeature(extractor)

    fun readFeature(extractor: (GrowthBookFeatureToggles) -> Boolean?): Boolean {
        val toggles = runCatching {
            flexityReaderConfigRepository.getConfig()?.growthBookFeatureToggles
        }.getOrNull() ?: return false
        return extractor(toggles) ?: false
    }
}
