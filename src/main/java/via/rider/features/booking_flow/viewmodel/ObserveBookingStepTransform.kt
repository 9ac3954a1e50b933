/*
 * Turns the latest entrypoint result into booking drawer states for the given collector. With no
 * entrypoint it emits a single server-error content state. Otherwise it clears the schedule,
 * selections and timeslot, consumes any pending deeplink time and applies the entrypoint. It then
 * starts the booking flow repository and passes each step result to ObserveBookingStepResult.
 */
package via.rider.features.booking_flow.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import via.rider.features.booking_flow.entities.BookingDrawerState
import warwick.uni.R

internal class ObserveBookingStepTransform(
    private val viewModel: BookingFlowViewModel,
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<Any>,
        entrypointResult: EntrypointResult?,
    ) {

        // Without an entrypoint only a server error state is shown.
        val stepFlow: Flow<Any> =
            if (entrypointResult == null) {
                flowOf(
                    BookingDrawerState.ContentDrawerState(
                        errorType = ErrorDetailsFactory.create(),
                        titleId = R.string.app_name,
                        errorMessage = viewModel.context.getString(R.string.error_server),
                    ),
                )
            } else {
                // These three calls run before the new entrypoint is applied and the repository is
                // started.
                viewModel.scheduleDelegate.cacheRideSchedule()
                viewModel.bookingFlowActions.clearSelections()
                viewModel.timeslotDelegate.clearTimeslot()

                val entrypoint = entrypointResult.entrypoint
                // The deeplink time is consumed once, and that one value goes to applyEntrypoint,
                // start and ObserveBookingStepResult, so all three see the same time.
                val deeplinkTime =
                    viewModel.deeplinkRepository.consumeDeeplinkTime()

                viewModel.applyEntrypoint(
                    entrypoint,
                    entrypointResult.timeslot,
                    deeplinkTime,
                )

                // transformLatest cancels work on an older step result when a newer one arrives,
                // so only the newest result's states keep flowing.
                viewModel.bookingFlowRepository
                    .start(
                        entrypoint,
                        entrypointResult.timeslot,
                        deeplinkTime,
                    ).transformLatest { steps ->
                        ObserveBookingStepResult(viewModel, entrypoint, deeplinkTime).invoke(
                            this,
                            steps,
                        )
                    }
            }

        // This suspends until stepFlow completes, forwarding every state it produces.
        flowCollector.emitAll(stepFlow)
    }
}
