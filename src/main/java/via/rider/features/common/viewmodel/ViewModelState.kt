package via.rider.features.common.viewmodel

/**
 * What a view model currently holds for one piece of UI data.
 */
sealed class ViewModelState<out T> {
    data object Loading : ViewModelState<Nothing>()
    data class Success<out T>(val data: T) : ViewModelState<T>()
    data class Error(val exception: Throwable) : ViewModelState<Nothing>()
}
