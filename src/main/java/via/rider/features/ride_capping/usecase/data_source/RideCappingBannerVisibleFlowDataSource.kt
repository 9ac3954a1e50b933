package via.rider.features.ride_capping.usecase.data_source

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.features.ride_capping.model.RideCappingBannerStateVisible

/**
 * The ride-capping banner currently shown, if any, for screens that need to read it at a given
 * moment (for example to explain a refused booking).
 */
class RideCappingBannerVisibleFlowDataSource {
    private val visibleState = MutableStateFlow<RideCappingBannerStateVisible?>(null)

    fun visibleFlow(): StateFlow<RideCappingBannerStateVisible?> = visibleState.asStateFlow()

    fun update(state: RideCappingBannerStateVisible?) {
        visibleState.value = state
    }
}
