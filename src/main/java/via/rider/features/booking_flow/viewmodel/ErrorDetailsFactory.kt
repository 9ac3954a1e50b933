package via.rider.features.booking_flow.viewmodel

/**
 * Why the booking flow could not show its steps.
 */
sealed class ErrorDetails {
    object ServerError : ErrorDetails()

    data class RequestError(val throwable: Throwable) : ErrorDetails()
}

object ErrorDetailsFactory {
    /**
     * The error shown when the flow has nothing to start from.
     */
    fun create(): ErrorDetails = ErrorDetails.ServerError

    fun create(throwable: Throwable): ErrorDetails = ErrorDetails.RequestError(throwable)
}
