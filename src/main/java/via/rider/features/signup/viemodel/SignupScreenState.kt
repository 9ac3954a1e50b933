/*
 * Holds the signup screen's state, which is only whether a request is running.
 */
package via.rider.features.signup.viemodel

data class SignupScreenState(
    val isLoading: Boolean = false,
)
