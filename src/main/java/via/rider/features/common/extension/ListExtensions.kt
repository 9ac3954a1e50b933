package via.rider.features.common.extension

/**
 * List helpers for Java callers (ListExtensions.INSTANCE).
 */
object ListExtensions {
    /**
     * True when every element of required is in list.
     */
    fun <T> containsAll(list: List<T>, required: List<T>): Boolean = list.containsAll(required)
}
