/*
 * Pairs a sub-service with its formatted end date and remaining rides, and derives whether both
 * are known and which warning icon to show.
 */
package via.rider.features.ride_capping.model

import via.rider.frontend.entity.rider.services.FlexityServiceEntity
import warwick.uni.R

data class RideCappingServiceModel(
    val subServiceEntity: FlexityServiceEntity,
    val parsedEndDate: String?,
    val remainingRides: Int?
) {

    val hasDateAndRides: Boolean = parsedEndDate != null && remainingRides != null

    /**
     * 0 gives the lock icon, 1 or 2 the report icon, and a null or larger count no icon.
     */
    val iconResId: Int? = when {
        remainingRides == 0 -> R.drawable.ic_lock
        remainingRides != null && remainingRides <= 2 -> R.drawable.ic_report
        else -> null
    }
}
