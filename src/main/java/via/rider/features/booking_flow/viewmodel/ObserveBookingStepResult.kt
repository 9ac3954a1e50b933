/*
 * Turns one step-loading result into the states the drawer flow emits. A missing or failed result
 * becomes the view model's error or empty flow. A step list first initializes the view model and
 * then becomes its step flow.
 */
package via.rider.features.booking_flow.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.usecases.BookingStep
import via.rider.features.deeplinks.repository.DeeplinkTime

internal class ObserveBookingStepResult(
    private val viewModel: BookingFlowViewModel,
    private val entrypoint: BookingFlowEntrypoint,
    private val deeplinkTime: DeeplinkTime?,
) {
    suspend operator fun invoke(
        flow: FlowCollector<Any>,
        it: Result<List<BookingStep>>?,
    ) {
        val steps = it?.getOrNull()
        // Only Exception failures count as errors, so a null result or a non-Exception Throwable
        // falls through to the empty flow.
        val exception = (it?.exceptionOrNull() as? Exception)

        // No steps loaded: emit the error state, or the empty state when there was no error.
        if (steps == null) {
            val emptyFlow =
                if (exception != null) {
                    viewModel.errorFlow(exception)
                } else {
                    viewModel.emptyFlow()
                }

            flow.emitAll(emptyFlow)
            return
        }

        // Steps are initialized in the view model before their flow is built and emitted.
        viewModel.initializeSteps(
            steps,
            entrypoint,
            deeplinkTime,
        )

        flow.emitAll(viewModel.buildStepFlow(steps, entrypoint))
    }
}
