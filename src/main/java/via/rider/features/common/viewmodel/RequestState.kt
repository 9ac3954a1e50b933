package via.rider.features.common.viewmodel

/**
 * State of one backend request as the UI shows it.
 */
sealed class RequestState<out T> {
    data object Loading : RequestState<Nothing>()
    data class Success<out T>(val value: T) : RequestState<T>()
    data class Error(val error: Throwable?) : RequestState<Nothing>()
}
