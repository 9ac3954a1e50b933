/*
 * Resolves a requested sub service identifier against the repository's current sub services and
 * logs the outcome at debug level. It returns the matching model, or null when there is none, and
 * a non-null result is what counts as eligible.
 */
package via.rider.features.subservices.usecase

import java.util.Locale
import via.rider.features.subservices.models.SubServiceModel
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.infra.logging.ViaLogger

/**
 * Use case for checking user eligibility for the selected sub service.
 */
class SubServiceEligibilityChecker(
    private val subServiceRepository: SubServiceRepository,
) {
    private val logger = ViaLogger.getLogger(SubServiceEligibilityChecker::class.java)

    fun findEligibleSubService(subserviceId: String): SubServiceModel? {
        val availableSubservices = subServiceRepository.getSubServices()
        // A null or empty list means nothing can match, so the lookup ends early.
        if (availableSubservices.isNullOrEmpty()) {
            logger.debug("No available subservices found, user is not eligible for subservice: $subserviceId")
            return null
        }

        // Matches case-insensitively on either the id or the title
        val subServiceModel = availableSubservices.find { model ->
            model.id.lowercase(Locale.ROOT) == subserviceId.lowercase(Locale.ROOT) ||
                model.title.lowercase(Locale.ROOT) == subserviceId.lowercase(Locale.ROOT)
        }

        if (subServiceModel != null) {
            logger.debug(
                "User is eligible for subservice '$subserviceId', found matching model with id: ${subServiceModel.id}",
            )
        } else {
            logger.debug(
                "User is not eligible for subservice '$subserviceId', no matching model found",
            )
        }

        return subServiceModel
    }
}
