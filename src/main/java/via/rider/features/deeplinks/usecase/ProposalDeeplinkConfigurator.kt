package via.rider.features.deeplinks.usecase

import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.infra.logging.ViaLogger
import via.rider.model.AddressEntity
import via.rider.model.ProposalDeeplinkWrapper
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.viewmodel.mapactivity.LocationSelectionManager

/**
 * Configurator responsible for applying deep link configurations to the booking flow.
 */
class ProposalDeeplinkConfigurator(
    private val deeplinkRepository: DeeplinkRepository,
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
) {
    private val logger = ViaLogger.getLogger(ProposalDeeplinkConfigurator::class.java)

    /**
     * Applies the origin and destination selections to the booking flow
     */
    private fun applySelections(proposalDeeplink: ProposalDeeplinkWrapper) {
        val pickupLoc = proposalDeeplink.pickupLoc
        val dropoffLoc = proposalDeeplink.dropoffLoc

        // Handle origin
        if (pickupLoc == null) {
            logger.debug("Clearing origin selection (no pickup location in deeplink)")
            // A deeplink without a pickup clears any earlier origin rather than leaving it in
            // place.
            originDestinationUserSelectionRepository.clearOriginSelection()
        } else {
            logger.debug("Setting origin selection: $pickupLoc")
            // This location came from the deeplink, not from a search. So the suggestion source
            // and entry point are both NotAvailable.
            originDestinationUserSelectionRepository.setOrigin(
                origin = pickupLoc,
                address = AddressEntity(proposalDeeplink.pickupAddress),
                locationType = SuggestionSource.NotAvailable,
                source = SearchEntryPoint.NotAvailable,
            )
        }

        // Handle destination
        if (dropoffLoc == null) {
            logger.debug("Clearing destination selection (no dropoff location in deeplink)")
            // As with the origin, a missing dropoff clears any existing destination.
            originDestinationUserSelectionRepository.clearDestinationSelection()
        } else {
            logger.debug("Setting destination selection: $dropoffLoc")
            // Unlike setOrigin, no suggestion source or search entry point is passed here.
            originDestinationUserSelectionRepository.setDestination(
                dropoffLoc,
                address = AddressEntity(proposalDeeplink.dropoffAddress),
            )
        }
    }

    /**
     * Configures the booking flow with the resolved deep link data.
     * This includes storing the deep link and applying the origin and
     * destination data to the booking flow, clearing a selection where
     * the deep link has no location for it.
     */
    fun configureBookingFlow(proposalDeeplink: ProposalDeeplinkWrapper) {
        logger.debug("Configuring booking flow from deeplink: $proposalDeeplink")

        // Store the deeplink
        deeplinkRepository.storeDeeplink(proposalDeeplink)

        // Apply origin and destination selections
        applySelections(proposalDeeplink)
        logger.debug("Booking flow configuration from deeplink completed")
    }
}
