package via.rider.features.common.viewmodel

/**
 * Loading, loaded or failed state of a screen's data.
 */
sealed class ViewState<T> {
    class Loading<T> : ViewState<T>() {
        override fun equals(other: Any?): Boolean = other is Loading<*>
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String = "Loading"
    }

    data class Success<T>(val data: T) : ViewState<T>()
    data class Error<T>(val exception: Throwable) : ViewState<T>()
}
