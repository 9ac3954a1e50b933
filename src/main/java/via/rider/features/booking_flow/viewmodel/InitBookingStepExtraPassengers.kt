/*
 * Loads the extra-passengers booking step by having the view model's use case refresh passenger
 * defaults.
 */
package via.rider.features.booking_flow.viewmodel

import via.rider.features.booking_flow.usecases.BookingStep

internal class InitBookingStepExtraPassengers(
    private val step: BookingStep,
    private val viewModel: BookingFlowViewModel,
) {
    suspend operator fun invoke() {
        logger.debug("loading booking step $step")
        // The cast throws ClassCastException if any other step type is passed in.
        val extraPassengersStep = step as BookingStep.ExtraPassengersStep
        viewModel.refreshPassengerDefaultsUseCase.refreshDefaults()
    }
}
