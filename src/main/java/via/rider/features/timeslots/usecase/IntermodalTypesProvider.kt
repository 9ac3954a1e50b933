/*
 * Builds the list of intermodal type strings whose feature toggles are currently on, checking the
 * recurring toggle before the multi-leg one.
 */
package via.rider.features.timeslots.usecase

// Provides list of enabled intermodal types based on feature toggles.
class IntermodalTypesProvider(
    private val isRecurringIntermodalEnabledUseCase: RecurringInIntegratedTransitToggleUseCase,
    private val isMultiLegsIntermodalEnabledUseCase: MultiLegsIntermodalToggleUseCase,
) {
    /**
     * The order is fixed. With both toggles on, the result is [RECURRING_INTERMODAL,
     * MULTI_VIA_LEGS]; with neither on, it is an empty list.
     */
    fun getEnabledIntermodalTypes(): List<String> {
        val list = mutableListOf<String>()
        if (isRecurringIntermodalEnabledUseCase.isRecurringInIntegratedTransitEnabled()) {
            list.add("RECURRING_INTERMODAL")
        }
        if (isMultiLegsIntermodalEnabledUseCase.isMultiLegsIntermodalEnabled()) {
            list.add("MULTI_VIA_LEGS")
        }
        return list
    }
}
