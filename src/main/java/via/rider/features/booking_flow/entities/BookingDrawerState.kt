package via.rider.features.booking_flow.entities

import androidx.annotation.StringRes
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.viewmodel.ErrorDetails

/**
 * What the booking flow's drawer shows.
 */
sealed class BookingDrawerState {

    data class LoadingDrawerState(
        @StringRes val loadingMessageRes: Int,
    ) : BookingDrawerState()

    data class EntrypointDrawerState(
        val entrypoint: BookingFlowEntrypoint,
    ) : BookingDrawerState()

    /**
     * The drawer's content; with [errorType] set it shows [errorMessage] under [titleId].
     */
    data class ContentDrawerState(
        val errorType: ErrorDetails? = null,
        @StringRes val titleId: Int,
        val errorMessage: String? = null,
    ) : BookingDrawerState()
}
