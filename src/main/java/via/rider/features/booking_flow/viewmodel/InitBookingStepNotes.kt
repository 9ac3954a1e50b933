/*
 * Loads the notes booking step by having the view model's booking flow actions prepare.
 */
package via.rider.features.booking_flow.viewmodel

import via.rider.features.booking_flow.usecases.BookingStep

internal class InitBookingStepNotes(
    private val step: BookingStep,
    private val viewModel: BookingFlowViewModel,
) {

    suspend operator fun invoke() {
        logger.debug("loading booking step $step")
        // The cast throws ClassCastException for any step that is not a NotesStep.
        val notesStep = step as BookingStep.NotesStep
        viewModel.bookingFlowActions.prepare()
    }
}
