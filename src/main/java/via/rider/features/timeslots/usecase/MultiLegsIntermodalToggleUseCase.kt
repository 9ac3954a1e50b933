/*
 * Reads the multi-legs intermodal flag by passing the shared feature toggle reader an extractor
 * for that one field.
 */
package via.rider.features.timeslots.usecase

import via.rider.features.flexity_reader.domain.ReadFeatureToggleUseCase

class MultiLegsIntermodalToggleUseCase(
    private val readFeatureToggleUseCase: ReadFeatureToggleUseCase
) {
    /**
     * Same result as invoke, for callers that prefer a named method.
     */
    fun isMultiLegsIntermodalEnabled(): Boolean = invoke()

    operator fun invoke(): Boolean {
        return readFeatureToggleUseCase.invoke(
            extractor = {
                it.isMultiLegsIntermodalEnabled
            }
        )
    }
}
