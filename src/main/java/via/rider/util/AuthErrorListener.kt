package via.rider.util

import via.rider.infra.frontend.error.APIError

/**
 * Told about an authentication error of a backend call (the session is no longer valid).
 */
interface AuthErrorListener {
    fun onAuthError(apiError: APIError)
}
