package via.rider.features.user_engagement.push_notifications.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import via.rider.infra.logging.ViaLogger

/**
 * Implementation of [FcmTokenRepository] for managing FCM push notification tokens.
 *
 * This repository maintains the current FCM token in a StateFlow. On creation it
 * tries to load the existing token from Firebase, and it is updated through [updateToken].
 */
@StabilityInferred(parameters = 0)
class FcmTokenRepositoryImpl() : FcmTokenRepository {

    private val logger = ViaLogger.getLogger(javaClass)

    /**
     * SupervisorJob keeps a failed child from cancelling the scope. The Default dispatcher keeps
     * the token fetch off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Null until a token is loaded from Firebase or set through updateToken.
     */
    private val tokenState = MutableStateFlow<String?>(null)

    private val token: StateFlow<String?> = tokenState.asStateFlow()

    init {
        scope.launch {
            try {
                val currentToken = FirebaseMessaging.getInstance().token.await()
                // A null or empty result leaves the state unchanged.
                if (!currentToken.isNullOrEmpty()) {
                    logger.debug("FCM token repository initialized with existing token")
                    tokenState.value = currentToken
                }
            } catch (e: Exception) {
                // A failed Firebase task makes await throw. The failure is only logged, and the
                // state keeps its current value.
                logger.debug("Failed to get existing FCM token on initialization: ${e.message}")
            }
        }
    }

    override fun updateToken(token: String) {
        logger.debug("FCM token repository updated with new token")
        tokenState.value = token
    }

}
