/*
 * Decides whether all legs report FINISHED; a null or empty list counts as completed.
 */
package via.rider.activities.multileg.usecase

import via.rider.features.intermodal.model.LegStatusProvider
import via.rider.frontend.entity.ride.RideStatus

class LegsCompletedCheck {
    /**
     * For example, one leg with a null status gives true, while two legs where one status is null
     * give false.
     */
    fun isLegsCompleted(legs: List<LegStatusProvider>?): Boolean {
        // A single leg without any status also counts as completed.
        if ((legs?.size ?: 0) == 1) {
            return areAllLegsFinished(legs) || legs?.firstOrNull()?.legStatus == null
        }
        return areAllLegsFinished(legs)
    }

    private fun areAllLegsFinished(legs: List<LegStatusProvider>?): Boolean =
        legs?.all { leg -> leg.legStatus == RideStatus.FINISHED } ?: true
}
