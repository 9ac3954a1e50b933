/*
 * Immutable loading flag for the edit-account screen; withLoading returns an updated copy.
 */
package via.rider.account.viewmodel

data class EditAccountInfoScreenState(
    val isLoading : Boolean = false
) {
    fun withLoading(isLoading: Boolean): EditAccountInfoScreenState {
        return copy(isLoading = isLoading)
    }
}
