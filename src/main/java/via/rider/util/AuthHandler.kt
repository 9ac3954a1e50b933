package via.rider.util

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import via.rider.infra.frontend.error.APIError
import via.rider.infra.logging.ViaLogger
import via.rider.repository.AuthErrorRepositoryEntryPoint

/**
 * Hands authentication errors of backend calls to the screens that registered for them. The
 * listeners and the last stored auth error are dropped on reset (e.g. when the rider switches
 * profile) and when the device locale changes.
 */
object AuthHandler {
    private val logger = ViaLogger.getLogger(AuthHandler::class.java)
    private val listeners = CopyOnWriteArrayList<AuthErrorListener>()

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun registerAuthErrorListener(context: Context?, listener: AuthErrorListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun unregisterAuthErrorListener(listener: AuthErrorListener) {
        listeners.remove(listener)
    }

    /**
     * Passes the error to every registered listener; returns whether any was registered.
     */
    @JvmStatic
    fun onAuthError(apiError: APIError): Boolean {
        logger.warning("Auth error: ${apiError.message}")
        listeners.forEach { it.onAuthError(apiError) }
        return listeners.isNotEmpty()
    }

    /**
     * Drops the listeners and the stored auth error.
     */
    @JvmStatic
    fun reset(context: Context?) {
        listeners.clear()
        if (context != null) {
            runCatching { AuthErrorRepositoryEntryPoint.getAuthErrorRepository(context).setAuthError(null) }
                .onFailure { logger.warning("Could not clear the stored auth error", it) }
        }
    }

    /**
     * An auth error stored under the old locale would show its message in the old language, so
     * it is dropped.
     */
    @JvmStatic
    fun onLocaleChanged(context: Context?) {
        logger.info("Locale changed; clearing the stored auth error")
        if (context != null) {
            runCatching { AuthErrorRepositoryEntryPoint.getAuthErrorRepository(context.applicationContext).setAuthError(null) }
                .onFailure { logger.warning("Could not clear the stored auth error", it) }
        }
    }
}
