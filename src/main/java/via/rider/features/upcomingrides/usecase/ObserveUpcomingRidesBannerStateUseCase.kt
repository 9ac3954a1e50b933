/*
 * Turns drawer navigation into banner state: each drawer screen maps to whether it is home-search,
 * and flatMapLatest switches between a constant NoBanner and a live merge of ride-capping state
 * with the upcoming items. Leaving home-search cancels the inner merge, so its later emissions
 * never reach collectors.
 */
package via.rider.features.upcomingrides.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.ride_capping.model.RideCappingBannerVisibleState
import via.rider.features.ride_capping.model.RideCappingState
import via.rider.features.ride_capping.view_model.RideCappingViewModelDelegate
import via.rider.features.upcomingrides.entities.NoBanner
import via.rider.features.upcomingrides.entities.UpcomingItem
import via.rider.features.upcomingrides.entities.UpcomingRidesBannerState
import via.rider.features.upcomingrides.entities.UpcomingRidesBannerVisible
import via.rider.features.upcomingrides.entities.UpcomingRidesItems
import via.rider.features.upcomingrides.view_model.UpcomingRideItemsViewModelDelegate

/**
 * Builds the [UpcomingRidesBannerState] for the home-search screen from the [UpcomingRidesItems]
 * and the ride-capping state.
 *
 * Ride-capping handling:
 *  - [RideCappingBannerVisibleState]: inserted at index 1, or at index 0 when the list is
 *    otherwise empty.
 *  - any other [RideCappingState]: ignored.
 *
 * Emits [NoBanner] whenever home-search is not active or there is nothing to show.
 */
class ObserveUpcomingRidesBannerStateUseCase(
    private val drawerRouter: DrawerRouter,
    private val rideCappingViewModelDelegate: RideCappingViewModelDelegate,
    private val upcomingRideItemsViewModelDelegate: UpcomingRideItemsViewModelDelegate,
) {
    /**
     * Equal booleans are not filtered here, so each drawer emission restarts the inner flow below.
     */
    private val isHomeSearch = drawerRouter.drawerScreen.map { it is HomeSearchDrawerScreen }

    operator fun invoke(): Flow<UpcomingRidesBannerState> = isHomeSearch
        .flatMapLatest { isActive ->
            if (!isActive) return@flatMapLatest flowOf(NoBanner)
            // combine emits nothing until both sources have emitted once, then rebuilds the banner
            // whenever either changes.
            combine(
                rideCappingViewModelDelegate.rideCappingState,
                upcomingRideItemsViewModelDelegate.upcomingRidesItems,
                ::Pair,
            ).map { (rideCappingState, upcomingRidesItems) ->
                val capping = rideCappingState as? RideCappingBannerVisibleState
                // Order is the active intermodal ride, then the upcoming rides as given, with the
                // capping item slotted in last.
                buildList {
                    upcomingRidesItems.activeIntermodalRide?.let(::add)
                    addAll(upcomingRidesItems.upcomingRides)
                    // minOf keeps the index in range: [A, B] gives [A, cap, B], [A] gives [A,
                    // cap], and [] gives [cap].
                    capping?.let { add(minOf(size, 1), UpcomingItem.RideCappingItem(it)) }
                }
                    .takeIf { it.isNotEmpty() }
                    ?.let(::UpcomingRidesBannerVisible)
                    ?: NoBanner
            }
        }
}
