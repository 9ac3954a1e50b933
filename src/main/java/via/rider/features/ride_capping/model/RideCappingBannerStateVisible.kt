/*
 * Banner state for a visible ride-capping banner, derived once from a rider constraint at
 * construction. The indicator level is computed first, and the title and indicator visibility
 * follow from it.
 */
package via.rider.features.ride_capping.model

import kotlin.math.ceil
import via.rider.features.ride_capping.model.RideCappingIndicatorCircleState.EMPTY
import via.rider.features.ride_capping.model.RideCappingIndicatorCircleState.ERROR
import via.rider.features.ride_capping.model.RideCappingIndicatorCircleState.GOOD
import via.rider.features.ride_capping.model.RideCappingIndicatorCircleState.WARNING
import via.rider.frontend.entity.rider.RiderConstraint
import warwick.uni.R

data class RideCappingBannerStateVisible(
    val riderConstraint: RiderConstraint,
    val subServiceId: String
) : RideCappingState() {

    val remainingRides: Int = riderConstraint.remainingRides

    /**
     * This is computed when the object is built, so a changed constraint needs a new instance.
     */
    val indicatorState: RideCappingIndicatorCircleState = riderConstraint.computeIndicatorState()

    val isIndicatorVisible: Boolean = indicatorState != EMPTY

    /**
     * An empty state shows the no-rides title, and every other level shares the remaining-rides
     * title.
     */
    val titleResId: Int = when (indicatorState) {
        EMPTY -> R.string.rideCapBannerNoRidesTitle
        GOOD,
        WARNING,
        ERROR -> R.string.rideCapRemainingRidesTitle
    }

    val renewLabelResId: Int = R.string.rideCapRenewLabel

    /**
     * This is an empty string when the constraint has no end date.
     */
    val renewDate: String = riderConstraint.parsedEndDate().orEmpty()

    companion object {

        // Checks run in order, so low counts win over the percentage rule. With limit 30,
        // ceil(6.0) is 6 and 5 remaining gives WARNING. With limit 20 the rule is skipped, so 3
        // remaining gives GOOD. Any limit with 2 remaining gives ERROR, and 0 or fewer gives
        // EMPTY.
        fun RiderConstraint.computeIndicatorState(): RideCappingIndicatorCircleState {
            return when {
                remainingRides <= 0 -> EMPTY
                remainingRides <= 2 -> ERROR
                // Warning only applies to limits above 20, at 20% of the limit or less
                (limit ?: 0) > 20 &&
                        remainingRides <= ceil((limit ?: 0) * 0.20) -> WARNING

                else -> GOOD
            }
        }
    }
}
