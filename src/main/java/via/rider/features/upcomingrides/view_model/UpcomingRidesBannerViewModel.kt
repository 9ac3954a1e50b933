package via.rider.features.upcomingrides.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import via.rider.features.upcomingrides.entities.NoBanner
import via.rider.features.upcomingrides.entities.UpcomingItem
import via.rider.features.upcomingrides.entities.UpcomingRidesBannerState
import via.rider.features.upcomingrides.entities.UpcomingRidesBannerVisible
import via.rider.features.upcomingrides.usecase.ObserveUpcomingRidesBannerStateUseCase

/**
 * The upcoming rides banner of the home-search screen: its state and the ride the rider opened
 * from it. Activity-scoped, so the banner and the ride details dialog share one instance.
 */
class UpcomingRidesBannerViewModel(
    observeUpcomingRidesBannerStateUseCase: ObserveUpcomingRidesBannerStateUseCase,
    private val upcomingRideItemsViewModelDelegate: UpcomingRideItemsViewModelDelegate,
) : ViewModel() {

    /** NoBanner until the use case has produced a state, and while nobody collects it. */
    val bannerState: StateFlow<UpcomingRidesBannerState> =
        observeUpcomingRidesBannerStateUseCase()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), NoBanner)

    val selectedRide: StateFlow<UpcomingRideSelection?> = upcomingRideItemsViewModelDelegate.selectedRide

    /**
     * The proposal id of the banner item with this ride id; null when the banner does not show
     * that ride (or the ride id is null).
     */
    fun findProposalId(rideId: String?): String? {
        if (rideId == null) return null
        val items = (bannerState.value as? UpcomingRidesBannerVisible)?.bannerItems.orEmpty()
        return items.firstNotNullOfOrNull { item ->
            when (item) {
                is UpcomingItem.UpcomingRideItem -> item.proposalId.takeIf { item.rideId == rideId }
                is UpcomingItem.UpcomingIntermodalRideItem -> item.proposalId.takeIf { item.rideId == rideId }
                is UpcomingItem.RideCappingItem -> null
            }
        }
    }

    fun clearSelection() {
        upcomingRideItemsViewModelDelegate.clearSelection()
    }

    private companion object {
        const val STOP_TIMEOUT_MILLIS = 5_000L
    }
}
