package via.rider.features.common.viewmodel

/**
 * What a view model currently holds for one piece of UI data: loading, loaded or failed.
 */
sealed class ViewModelState<out T> {
    class Loading<out T> : ViewModelState<T>() {
        override fun equals(other: Any?): Boolean = other is Loading<*>
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String = "Loading"
    }

    data class Success<out T>(val data: T) : ViewModelState<T>()
    data class Error<out T>(val exception: Throwable) : ViewModelState<T>()
}
