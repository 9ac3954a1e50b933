/*
 * Two collectors run side by side, one for the origin and one for the destination, and each passes
 * every emitted location through a check and then a network lookup. A found address is written
 * back into the same LocationSelectionManager the locations came from. The check reads that
 * manager's current selection, so a location is looked up only while it is still the selected one
 * and has no address yet. The origin is looked up as a pickup address and the destination as a
 * dropoff address. A lookup that finds nothing is logged and leaves the selection unchanged.
 */
package via.rider.viewmodel.mapactivity

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import via.rider.features.home_search_screen.usecase.ResolveAddressFromNetworkUseCase
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.model.AddressType
import via.rider.viewmodel.mapactivity.entities.OriginSelection

/**
 * Fills in the address of the origin and of the destination whenever their location changes and
 * the selection does not carry an address yet. Suspends until cancelled.
 */
class ResolveOriginDestinationAddressesUseCase(
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
    private val resolveAddressFromNetworkUseCase: ResolveAddressFromNetworkUseCase,
) {

    suspend fun invoke() = coroutineScope {
        launch {
            // collectLatest cancels the lookup still running for the previous location as soon as
            // a newer location is emitted.
            originDestinationUserSelectionRepository.originLocationFlow.collectLatest { latLng ->
                resolveOrigin(latLng)
            }
        }
        launch {
            originDestinationUserSelectionRepository.destinationLocationFlow.collectLatest { latLng ->
                resolveDestination(latLng)
            }
        }
    }

    private suspend fun resolveOrigin(latLng: ViaLatLng?) {
        if (!needsAddress(latLng, originDestinationUserSelectionRepository.originSelection)) return
        // The !! holds because needsAddress returns true only for a non-null location.
        val resolved = resolveAddressFromNetworkUseCase.resolve(latLng!!, AddressType.PICKUP)
        if (resolved == null) {
            logger.warning("no address found for origin $latLng")
            return
        }
        // The address is stored with the location it was looked up for, next to the source the
        // lookup reports.
        originDestinationUserSelectionRepository.setOriginAddress(resolved.address, latLng, resolved.source)
    }

    private suspend fun resolveDestination(latLng: ViaLatLng?) {
        if (!needsAddress(latLng, originDestinationUserSelectionRepository.destinationSelection)) return
        // Same path as the origin, but the location is resolved as a dropoff address.
        val resolved = resolveAddressFromNetworkUseCase.resolve(latLng!!, AddressType.DROPOFF)
        if (resolved == null) {
            logger.warning("no address found for destination $latLng")
            return
        }
        originDestinationUserSelectionRepository.setDestinationAddress(resolved.address, latLng, resolved.source)
    }

    // An address already chosen with the selection (a search result, a favourite) is kept.
    private fun needsAddress(latLng: ViaLatLng?, selection: OriginSelection?): Boolean =
        latLng != null && selection != null && selection.location == latLng && selection.address == null

    companion object {
        private val logger = ViaLogger.getLogger(ResolveOriginDestinationAddressesUseCase::class.java)
    }
}
