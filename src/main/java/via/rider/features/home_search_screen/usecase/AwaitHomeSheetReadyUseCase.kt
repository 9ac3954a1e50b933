/*
 * Suspends until the home search drawer sheet is ready by folding five inputs into one readiness
 * check: the drawer screen, the search result, the passengers chip state, the timeslot fetching
 * flag and the bottom padding. The two repositories held by the class supply two of those flows,
 * and callers pass the other three. awaitSheetReady just forwards to invoke with the default
 * ten-second timeout.
 */
package via.rider.features.home_search_screen.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import via.rider.components.components.homescreen_passengers.HiddenPassengersChip
import via.rider.components.components.homescreen_passengers.HomePassengersChipRepository
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.home_search_screen.HomeSearchDrawerScreen
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.features.timeslots.repo.TimeslotMethodsRepository

class AwaitHomeSheetReadyUseCase(
    private val homePassengersChipRepository: HomePassengersChipRepository,
    private val timeslotMethodsRepository: TimeslotMethodsRepository,
) {
    // Returns true once every input reports a ready state, false if the timeout elapses first.
    suspend operator fun invoke(
        drawerFlow: Flow<DrawerScreen>,
        bottomPaddingPx: Flow<Int>,
        searchResultFlow: Flow<HomeSearchResult>,
        timeoutMs: Long = 10_000L,
    ): Boolean {
        // withTimeoutOrNull gives null when the timeout elapses, and the comparison with true
        // turns that null into false.
        return withTimeoutOrNull(timeoutMs) {
            // combine emits nothing until each of the five flows has emitted once, then re-checks
            // on every emission; first { it } stops collecting at the first true.
            combine(
                drawerFlow,
                searchResultFlow,
                homePassengersChipRepository.state,
                timeslotMethodsRepository.isFetching,
                bottomPaddingPx,
            ) { screen, result, chipState, isFetching, padding ->
                screen is HomeSearchDrawerScreen &&
                    result.isReadyState() &&
                    chipState !is HiddenPassengersChip &&
                    isFetching &&
                    padding > 0
            }.first { it }
        } == true
    }

    /**
     * The named-argument form the launch zone fit uses; same as [invoke] with the default timeout.
     */
    suspend fun awaitSheetReady(
        flow: Flow<DrawerScreen>,
        bottomPaddingPx: Flow<Int>,
        searchResultFlow: Flow<HomeSearchResult>,
    ): Boolean = invoke(
        drawerFlow = flow,
        bottomPaddingPx = bottomPaddingPx,
        searchResultFlow = searchResultFlow,
    )

    /**
     * Only SuggestionsState and ResultsState count as ready; every other result keeps the check
     * false.
     */
    private fun HomeSearchResult.isReadyState(): Boolean {
        return when (this) {
            is HomeSearchResult.SuggestionsState,
            is HomeSearchResult.ResultsState -> true
            else -> false
        }
    }

    companion object
}
