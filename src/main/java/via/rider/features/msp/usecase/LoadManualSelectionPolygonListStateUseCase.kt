/*
 * Maps a manual-selection polygon and whitelist type to a flow of list states for the MSP drawer.
 * invoke follows ObserveManualSelectionAddressNeededUseCase and runs load while it reports true.
 * load emits a Loading state at once, makes one request through
 * ManualSelectionWhitelistsRepository, emits a single final Success or Failure state, then
 * completes.
 */
package via.rider.features.msp.usecase

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import via.rider.RiderApplication
import via.rider.features.home_search_screen.usecase.ObserveManualSelectionAddressNeededUseCase
import via.rider.features.msp.entities.MspListItem
import via.rider.features.msp.entities.MspListOptionsState
import via.rider.features.service_area.repo.manual_selection.ManualSelectionWhitelistsRepository
import via.rider.frontend.entity.location.ManualSelectionWhitelistType
import via.rider.frontend.network.NetworkDependencies
import via.rider.frontend.network.ApiResult
import warwick.uni.R

/**
 * The list state of a manual-selection polygon: null while the rider needs no manual-selection
 * address, else Loading, then the polygon's whitelisted addresses (Success) or why they cannot be
 * offered (Failure: the request failed or the service is inactive there).
 */
class LoadManualSelectionPolygonListStateUseCase(
    private val application: RiderApplication,
    private val observeManualSelectionAddressNeededUseCase: ObserveManualSelectionAddressNeededUseCase,
    private val manualSelectionWhitelistsRepository: ManualSelectionWhitelistsRepository,
    private val legacyNetworkingDI: NetworkDependencies,
) {

    /**
     * flatMapLatest cancels an unfinished load when the needed flag changes, so a late response
     * cannot overwrite the null emitted after the flag turns false; each new true starts a fresh
     * request.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(polygonId: Int, type: ManualSelectionWhitelistType): Flow<MspListOptionsState?> =
        observeManualSelectionAddressNeededUseCase().flatMapLatest { needed ->
            if (needed) load(polygonId, type) else flowOf(null)
        }

    fun load(polygonId: Int, type: ManualSelectionWhitelistType): Flow<MspListOptionsState> = flow {
        // ORIGIN gets the origin title and any other type the destination title; every state
        // reuses it unless the server sends its own inactive header.
        val title = application.getString(
            if (type == ManualSelectionWhitelistType.ORIGIN) R.string.msp_list_title_origin
            else R.string.msp_list_title_destination
        )
        // Emitted before the request so the drawer can react while the list loads.
        emit(MspListOptionsState.MspListOptionsStateLoading(title, type))
        val requestFactory = ManualSelectionWhitelistsRepository.Companion.ManualWhitelistsRequestFactory(
            polygonId,
            type,
            legacyNetworkingDI,
        )
        val result = manualSelectionWhitelistsRepository.get(fromNetwork = true, requestBuilder = requestFactory)
        // A failed request shows the exception's own message when it has one, else the generic
        // load-failed string.
        val state = when (result) {
            is ApiResult.Success -> {
                val response = result.response
                // A successful response can still refuse the list: an inactive service becomes a
                // Failure carrying the server's header and body.
                if (response.isServiceActive) {
                    // A null locations list gives an empty list of options, not a failure.
                    MspListOptionsState.MspListOptionsStateSuccess(
                        title = title,
                        type = type,
                        description = null,
                        mspOptions = response.locations.orEmpty().map { MspListItem(it.label, it.latlng) },
                    )
                } else {
                    MspListOptionsState.MspListOptionsStateFailure(
                        title = response.serviceInactiveErrorHeader ?: title,
                        type = type,
                        description = response.serviceInactiveErrorBody,
                        message = application.getString(R.string.msp_list_service_inactive),
                    )
                }
            }
            is ApiResult.Failure -> MspListOptionsState.MspListOptionsStateFailure(
                title = title,
                type = type,
                description = null,
                message = result.exception?.message ?: application.getString(R.string.msp_list_load_failed),
            )
        }
        emit(state)
    }
}
