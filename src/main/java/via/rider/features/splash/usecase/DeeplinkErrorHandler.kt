package via.rider.features.splash.usecase

import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.infra.logging.ViaLogger

/**
 * Use case for handling deeplink errors
 */
class DeeplinkErrorHandler(
    private val isUserAuthenticatedUseCase: UserAuthenticationChecker
) {
    
    companion object {
        private val logger = ViaLogger.getLogger(DeeplinkErrorHandler::class.java)
    }

    /**
     * Shows error dialog for proposal deeplink if user is not logged in
     */
    fun handleDeeplinkError(
        type: DeeplinkErrorType,
        onShowErrorDialog: ErrorDialogCallback
    ) {
        // Only unauthenticated users get the dialog request. For authenticated users the call has
        // no effect and logs nothing.
        if (!isUserAuthenticatedUseCase.isUserAuthenticated()) {
            logger.warning("Trying to show error dialog for proposal deeplink while not logged in")
            onShowErrorDialog.onErrorDialogRequested(type = type)
        }
    }

    /**
     * Callback interface for error dialog requests
     */
    fun interface ErrorDialogCallback {
        /**
         * As a fun interface, callers can pass a lambda instead of an object.
         */
        fun onErrorDialogRequested(type: DeeplinkErrorType)
    }
}
