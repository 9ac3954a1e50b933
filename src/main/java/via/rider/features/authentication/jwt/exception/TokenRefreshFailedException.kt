package via.rider.features.authentication.jwt.exception

import via.rider.infra.frontend.error.APIError

/**
 * @param isRetryable whether the failed token refresh may be retried.
 */
class TokenRefreshFailedException(
    val isRetryable: Boolean,
    message: String? = null,
    val errorMessage: String? = null
) : APIError(message)
