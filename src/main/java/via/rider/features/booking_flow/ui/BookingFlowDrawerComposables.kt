/*
 * Groups private composable previews that render BookingDrawer, LoadingDrawer, EntrypointDrawer
 * and ContentDrawer with sample states. Each preview gets its own remembered FocusRequester. The
 * object exposes the previews as composable lambdas, of which only defaultDrawerLambda is public.
 */
package via.rider.features.booking_flow.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

import via.rider.features.booking_flow.entities.BookingDrawerState
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint

import warwick.uni.R

object BookingFlowDrawerComposables {

    @Composable
    private fun defaultDrawerPreview() {
        BookingDrawer()
    }

    @Composable
    private fun loadingDrawerPreview() {
        val state =
            BookingDrawerState.LoadingDrawerState(
                loadingMessageRes = R.string.loading
            )
        // remember keeps the same FocusRequester across recompositions, so focus requests always
        // target one instance.
        LoadingDrawer(
            state = state,
            addressInputFocusRequestor = remember { FocusRequester() }
        )
    }

    @Composable
    private fun entrypointDrawerPreview() {
        val entrypoint = BookingFlowEntrypoint.BookingFlowStarted
        val state = entrypointState()

        // routeInputSlot is null, so no route input content is supplied to the entrypoint drawer.
        EntrypointDrawer(
            state = state,
            addressInputFocusRequestor = remember { FocusRequester() },
            entrypoint = entrypoint,
            routeInputSlot = null
        )
    }

    @Composable
    private fun contentDrawerPreview() {
        val state =
            contentState()
        ContentDrawer(
            state = state,
            addressInputFocusRequestor = remember { FocusRequester() }
        )
    }

    val defaultDrawerLambda: @Composable () -> Unit = { defaultDrawerPreview() }
    private val entrypointDrawerLambda: @Composable () -> Unit = { entrypointDrawerPreview() }
    private val loadingDrawerLambda: @Composable () -> Unit = { loadingDrawerPreview() }
    private val contentDrawerLambda: @Composable () -> Unit = { contentDrawerPreview() }
}
