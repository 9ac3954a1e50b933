/*
 * Decides what happens after a token refresh throws. The throwable is converted to an APIError,
 * and the rider is logged out only when it is a non-retryable TokenRefreshFailedException; any
 * other error is logged and left alone. On logout the steps run in a fixed order: build the
 * unauthorized request, store the auth error, track the logout event, run the logout, then notify
 * the repository with the request built at the start.
 */
package via.rider.features.authentication.jwt.domain

import via.analytics.tracker.base.AnalyticsFacade
import via.rider.account.use_case.LogOutUseCase
import via.rider.analytics.logs.authentication.LogoutSuccessAnalyticsEvent
import via.rider.features.authentication.data.AuthenticationRepository
import via.rider.features.authentication.jwt.exception.TokenRefreshFailedException
import via.rider.frontend.error.AuthError
import via.rider.infra.frontend.error.APIError
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.logging.ViaLogger
import via.rider.repository.AuthErrorRepository

class HandleFailRefreshAuthTokenUseCase(
    private val logOutUseCase: LogOutUseCase,
    private val authenticationRepository: AuthenticationRepository,
    private val authErrorRepository: AuthErrorRepository,
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
) {
    /**
     * True only for a TokenRefreshFailedException whose isRetryable is false; a retryable refresh
     * failure or any other API error type gives false, and the session is kept.
     */
    private fun requiresLogout(apiError: APIError): Boolean = apiError is TokenRefreshFailedException && !apiError.isRetryable

    private fun recordLogoutEvent() {
        // invoke calls this before logOutUseCase, so hasToken reports the token state from before
        // the logout.
        riderAnalyticsTracker.trackEvent(
            LogoutSuccessAnalyticsEvent(
                "/account/rider/token/refresh",
                isUserJwtAuthenticatedUseCase.hasToken(),
            ),
        )
    }

    private fun storeAuthError(apiError: APIError) {
        // The type check also narrows apiError so that errorMessage can be read. Inside invoke
        // this is only reached after requiresLogout returned true, so there the check always
        // passes.
        if (apiError is TokenRefreshFailedException) {
            authErrorRepository.setAuthError(
                AuthError(
                    apiError.message,
                    apiError.errorMessage,
                ),
            )
        }
    }

    suspend operator fun invoke(exception: Throwable) {
        val apiError = exception.toApiError()

        if (!requiresLogout(apiError)) {
            logger.info("error is retryable or not auth-related, user stays logged in (error=${apiError.message})")
            return
        }

        logger.warning("non-retryable auth failure — logging user out (error=${apiError.message})", exception)
        // Built before logOutUseCase runs and passed to notifyRiderUnauthorized only after it, so
        // the logout step sits between the two repository calls.
        val unauthorizedEndpoint = authenticationRepository.buildRiderUnauthorizedRequest()
        storeAuthError(apiError)
        recordLogoutEvent()
        logOutUseCase(true)
        authenticationRepository.notifyRiderUnauthorized(unauthorizedEndpoint)
        logger.warning("Logging user out after token refresh failed completed")
    }

    companion object {
        private val logger = ViaLogger.getLogger(HandleFailRefreshAuthTokenUseCase::class.java)
    }
}
