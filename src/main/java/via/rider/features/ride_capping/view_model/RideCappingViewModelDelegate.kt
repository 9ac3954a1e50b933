/*
 * Recomputes the banner state each time either the account's constraints or the selected
 * sub-service id emits. distinctUntilChanged drops states equal to the previous one, so the data
 * source is updated only when the state changes. The flow is cold, and the data source is written
 * only while something collects rideCappingState.
 */
package via.rider.features.ride_capping.view_model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.ride_capping.model.RideCappingBannerStateVisible
import via.rider.features.ride_capping.model.RideCappingState
import via.rider.features.ride_capping.usecase.data_source.RideCappingBannerVisibleFlowDataSource
import via.rider.features.subservices.repository.SubServiceRepository

/**
 * The ride-capping banner of the selected sub-service: shown when the rider has a ride constraint
 * for it, hidden otherwise. Every state is also published to the visible-banner data source.
 */
class RideCappingViewModelDelegate(
    accountManager: AccountDataManager,
    subServiceRepository: SubServiceRepository,
    private val bannerVisibleFlowDataSource: RideCappingBannerVisibleFlowDataSource,
) {
    /**
     * Each collector runs its own combine and onEach chain. Two collectors would each write the
     * same states to the data source.
     */
    val rideCappingState: Flow<RideCappingState> =
        combine(
            accountManager.getDataFlow().map { accountData -> accountData.value?.constraints },
            subServiceRepository.getSelectedSubServiceIdFlow(),
        ) { constraints, subServiceId ->
            val constraint = subServiceId?.let { id -> constraints?.firstOrNull { it.subServiceId == id } }
            // A non-null constraint already implies a non-null id. The second check lets the
            // compiler smart-cast subServiceId. Example: constraints with subServiceId 5 and
            // selection 5 give a visible banner; a selection of 7 or null gives Hidden.
            if (constraint != null && subServiceId != null) {
                RideCappingBannerStateVisible(constraint, subServiceId)
            } else {
                // Hidden is not a RideCappingBannerStateVisible, so the as? cast below clears the
                // data source to null.
                RideCappingState.Hidden
            }
        }.distinctUntilChanged()
            .onEach { state -> bannerVisibleFlowDataSource.update(state as? RideCappingBannerStateVisible) }
}
