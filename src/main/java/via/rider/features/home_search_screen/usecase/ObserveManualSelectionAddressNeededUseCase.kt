package via.rider.features.home_search_screen.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import via.rider.features.polygons.GeoPoint
import via.rider.features.service_area.usecase.GetPolygonByLocationUseCase
import via.rider.model.SuggestionSource
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * Emits true while the origin lies in a manual-selection polygon and the rider has not picked one
 * of its addresses yet (the origin was not chosen from the manual-selection list).
 */
class ObserveManualSelectionAddressNeededUseCase(
    private val userLocationSelectionProvider: UserLocationSelectionProvider,
    private val getPolygonByLocationUseCase: GetPolygonByLocationUseCase,
) {

    operator fun invoke(): Flow<Boolean> =
        userLocationSelectionProvider.originSelectionFlow
            .map { selection ->
                val location = selection?.location ?: return@map false
                if (selection.locationType == SuggestionSource.ManualSelection) return@map false
                getPolygonByLocationUseCase(GeoPoint(location.lat, location.lng), includeManualSelection = true)
                    ?.isManualWhitelistSelection == true
            }
            .distinctUntilChanged()
}
