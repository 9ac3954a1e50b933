/*
 * Groups the map-search use cases into one holder so a consumer takes a single dependency instead
 * of six. These are marker selection, map location changes and the three reset listeners, plus the
 * refresh event data source. It only exposes them, with no logic or call order of its own.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.features.home_search_screen.usecase.data_sources.RefreshEventDataSource
import via.rider.features.home_search_screen.usecase.state_machine.LegacyListenResetAddressFieldUseCase
import via.rider.features.home_search_screen.usecase.state_machine.LegacyListenResetEventsUseCase
import via.rider.features.home_search_screen.usecase.state_machine.LegacyListenResetToInitialEventUseCase
import via.rider.features.home_search_screen.usecase.state_machine.LegacyListenToMapLocationChangesUseCase
import via.rider.features.home_search_screen.usecase.state_machine.LegacyMapMarkerSelectedUseCase

/**
 * All six are public read-only properties with no defaults, so each must be supplied when the
 * holder is built.
 */
class MapSearchEventUseCases(
    val legacyMapMarkerSelectedUseCase: LegacyMapMarkerSelectedUseCase,
    val legacyListenToMapLocationChangesUseCase: LegacyListenToMapLocationChangesUseCase,
    val legacyListenResetEventsUseCase: LegacyListenResetEventsUseCase,
    val legacyListenResetToInitialEventUseCase: LegacyListenResetToInitialEventUseCase,
    val legacyListenResetAddressFieldUseCase: LegacyListenResetAddressFieldUseCase,
    val rideResetFlowDataSource: RefreshEventDataSource,
)
