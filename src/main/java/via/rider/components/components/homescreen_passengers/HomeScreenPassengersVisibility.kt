package via.rider.components.components.homescreen_passengers

import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.passengers_and_luggage.model.PassengersSelection

/**
 * True when no passenger selection is saved ([selection] is null), the chip holds a
 * passenger count ([chipState] is [HomeScreenPassengersStateReady]) and the drawer is
 * showing [HomeSearchDrawerScreen].
 */
internal fun shouldShowChip(
    selection: Result<PassengersSelection>?,
    chipState: HomeScreenPassengersState,
    drawer: DrawerScreen,
): Boolean =
    selection == null &&
        chipState is HomeScreenPassengersStateReady &&
        drawer is HomeSearchDrawerScreen
