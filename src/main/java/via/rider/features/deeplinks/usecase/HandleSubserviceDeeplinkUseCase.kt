/*
 * Routes a proposal deeplink that may name a subservice. With no subservice, it goes straight to
 * standard processing. Otherwise the user must be eligible for that subservice. If it differs from
 * the current one, the current id is switched and the current city's configuration is refreshed
 * before standard processing. A missing city or a failed refresh restores the previous id and
 * reports SubserviceNotEligibleError. Outcomes are reported only through the onError and onSuccess
 * callbacks.
 */
package via.rider.features.deeplinks.usecase

import via.rider.features.city.CityManager
import via.rider.features.city.usecase.UpdateCityUseCase
import via.rider.features.deeplinks.model.DeeplinkError
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.features.subservices.usecase.SubServiceEligibilityChecker
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplinkWrapper

class HandleSubserviceDeeplinkUseCase(
    private val subServiceRepository: SubServiceRepository,
    private val checkUserSubServiceEligibilityUseCase: SubServiceEligibilityChecker,
    private val cityManager: CityManager,
    private val updateCityUseCase: UpdateCityUseCase,
    private val processStandardDeeplinkUseCase: ProcessStandardDeeplinkUseCase
) {
    private val logger = ViaLogger.getLogger(HandleSubserviceDeeplinkUseCase::class.java)

    suspend fun handle(
        proposalDeeplink: ProposalDeeplinkWrapper,
        onError: (DeeplinkError) -> Unit,
        onSuccess: () -> Unit
    ) {
        // Every later step receives this copy, not the caller's instance.
        val deeplink = proposalDeeplink.copy()
        val requestedSubserviceId = deeplink.subservice

        logger.debug("Processing deeplink with subservice: $requestedSubserviceId")

        // Null and "" both count as no subservice.
        if (requestedSubserviceId.isNullOrEmpty()) {
            logger.debug("Subservice ID is null/empty, falling back to standard processing")
            processStandardDeeplinkUseCase.process(deeplink, onError, onSuccess)
            return
        }

        val eligibleSubservice = checkUserSubServiceEligibilityUseCase.findEligibleSubService(
            requestedSubserviceId
        )

        if (eligibleSubservice == null) {
            logger.error("User not eligible for subservice: $requestedSubserviceId")
            onError(DeeplinkError.SubserviceNotEligibleError())
            return
        }

        // Compared ignoring case, so "abc" matches "ABC". A null current id never matches, so it
        // always leads to a switch.
        val isCurrentSubservice = subServiceRepository.getCurrentSubServiceId()
            .equals(eligibleSubservice.id, ignoreCase = true)

        if (isCurrentSubservice) {
            logger.debug("Already using requested subservice ${eligibleSubservice.id}, proceeding with standard flow")
            // Stores the eligible id's own spelling, which may differ in case from the stored one.
            subServiceRepository.setCurrentSubServiceId(eligibleSubservice.id)
            processStandardDeeplinkUseCase.process(deeplink, onError, onSuccess)
        } else {
            switchSubservice(eligibleSubservice.id, deeplink, onError, onSuccess)
        }
    }

    /**
     * On a successful city refresh, this continues with standard processing, which then owns the
     * onError and onSuccess callbacks.
     */
    private suspend fun switchSubservice(
        toSubserviceId: String,
        proposalDeeplink: ProposalDeeplinkWrapper,
        onError: (DeeplinkError) -> Unit,
        onSuccess: () -> Unit
    ) {
        // Captured before the switch so failures can restore it. If it was null, nothing is
        // restored and the new id stays set.
        val fromSubserviceId = subServiceRepository.getCurrentSubServiceId()

        logger.debug("Switching to subservice: $toSubserviceId")
        // Set before updateCity so the city refresh runs for the new subservice.
        subServiceRepository.setCurrentSubServiceId(toSubserviceId)

        val currentCity = cityManager.cityInfo
        if (currentCity == null) {
            logger.error("Cannot switch subservice: current city is null")
            if (fromSubserviceId != null) {
                subServiceRepository.setCurrentSubServiceId(fromSubserviceId)
            }
            // A missing city is reported with the same error as an ineligible user.
            onError(DeeplinkError.SubserviceNotEligibleError())
            return
        }

        // Reinitialize city configurations for new subservice
        updateCityUseCase.updateCity(currentCity, false)
            .fold(
                onSuccess = {
                    logger.debug("Subservice switch successful, continuing with standard processing")
                    processStandardDeeplinkUseCase.process(proposalDeeplink, onError, onSuccess)
                },
                onFailure = { error ->
                    logger.error("Failed to sync city configurations after subservice switch", error)
                    // Revert subservice change on failure
                    if (fromSubserviceId != null) {
                        // Restores the previous subservice when updateCity fails, so the rider
                        // stays on the configuration that was last loaded.
                        subServiceRepository.setCurrentSubServiceId(fromSubserviceId)
                    }
                    onError(DeeplinkError.SubserviceNotEligibleError())
                }
            )
    }

}
