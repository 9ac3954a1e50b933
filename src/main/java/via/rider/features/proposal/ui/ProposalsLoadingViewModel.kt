/*
 * Reads the user's selected origin and destination and asks ProposalCameraUseCase for a padded
 * bounds camera update covering both. It then posts that update on the event bus as an
 * AnimateMapEvent, so whichever listener owns the map does the actual animation. If either
 * selection is missing, nothing is built or posted.
 */
package via.rider.features.proposal.ui

import androidx.lifecycle.ViewModel
import via.rider.eventbus.EventPublisher
import via.rider.eventbus.event.AnimateMapEvent
import via.rider.features.proposal.usecase.ProposalCameraUseCase
import via.rider.infra.logging.ViaLogger
import via.rider.statemachine.viewaction.MapCameraUpdatePayload
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

class ProposalsLoadingViewModel(
    private val busProvider: EventPublisher,
    private val zoomOnOriginAndDestination: ProposalCameraUseCase,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
) : ViewModel() {

    /**
     * Each call reads the current selections, so a changed selection produces a new event on the
     * next call.
     */
    fun animateMapToOriginAndDestination() {
        val origin = originDestinationUserSelectionRepository.originSelection
        val destination = originDestinationUserSelectionRepository.destinationSelection
        // A bounds update needs both points, so a single selected location is treated the same as
        // none.
        if (origin == null || destination == null) return
        val originLatLng = origin.latLng.googleStyleLatLng
        val destinationLatLng = destination.latLng.googleStyleLatLng

        val cameraUpdate = zoomOnOriginAndDestination.buildPaddedBoundsUpdate(originLatLng, destinationLatLng)

        logger.debug("ProposalsLoadingViewModel: animateMap creating AnimateMapEvent")
        busProvider.post(AnimateMapEvent(MapCameraUpdatePayload(cameraUpdate)))
    }

    companion object {
        private val logger = ViaLogger.getLogger(ProposalsLoadingViewModel::class.java)
    }
}
