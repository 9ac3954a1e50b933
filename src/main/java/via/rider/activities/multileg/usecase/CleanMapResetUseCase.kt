/*
 * Clears the ride route through an optional RideRouteCleaner, then calls resetDataSources on the
 * injected use case, in that order.
 */
package via.rider.activities.multileg.usecase

import via.rider.features.home_search_screen.usecase.ResetDataSourcesUseCase
import via.rider.features.trip_details.usecase.RideRouteCleaner

class CleanMapResetUseCase(
    private val resetDataSourcesUseCase: ResetDataSourcesUseCase,
) {
    suspend fun reset(cleanMapAfterBoardedUseCase: RideRouteCleaner?) {
        // A null cleaner skips clearing, but the data sources are still reset.
        cleanMapAfterBoardedUseCase?.clear()
        resetDataSourcesUseCase.resetDataSources()
    }
}

/** The name the trip details screen injects this reset under. */
typealias ResetScreenStateAfterClosingUseCase = CleanMapResetUseCase
