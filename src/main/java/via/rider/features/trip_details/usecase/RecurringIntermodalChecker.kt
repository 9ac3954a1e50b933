/*
 * Combines a feature toggle with the ride's recurrence type and intermodal flag into one yes/no
 * answer, and all three conditions must hold for it to be true.
 */
package via.rider.features.trip_details.usecase

import via.rider.features.timeslots.usecase.RecurringInIntegratedTransitToggleUseCase
import via.rider.frontend.entity.ride.recurring.RecurringType

/**
 * Use case to determine if a ride is a recurring intermodal ride.
 */
class RecurringIntermodalChecker(
    private val isRecurringIntermodalEnabledUseCase: RecurringInIntegratedTransitToggleUseCase
) {
    operator fun invoke(
        recurringSeriesType: RecurringType?,
        isIntermodalRide: Boolean,
    ): Boolean {
        // A null type and OT both count as not recurring, so an OT ride with the toggle on and an
        // intermodal leg still gives false.
        val isRecurringRide = recurringSeriesType != null && recurringSeriesType != RecurringType.OT
        return isRecurringIntermodalEnabledUseCase() &&
               isRecurringRide &&
               isIntermodalRide
    }
}
