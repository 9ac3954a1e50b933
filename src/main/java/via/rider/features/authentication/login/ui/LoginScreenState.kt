/*
 * Immutable state for the login screen: a loading flag and an optional API error.
 */
package via.rider.features.authentication.login.ui

import via.rider.infra.frontend.error.APIError

data class LoginScreenState(
    val isLoading: Boolean = false,
    val error: APIError? = null
)
