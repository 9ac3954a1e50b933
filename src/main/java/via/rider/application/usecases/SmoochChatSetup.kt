/*
 * Starts the Smooch chat SDK when an account key is stored. On a successful init it posts a sticky
 * SmoochInitializedEvent and registers a push token with the SDK. Initialization completes
 * asynchronously through a callback. A failed init only logs a warning.
 */
package via.rider.application.usecases

import android.text.TextUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.smooch.core.InitializationStatus
import io.smooch.core.Settings
import io.smooch.core.Smooch
import via.rider.RiderApplication
import via.rider.eventbus.EventPublisher
import via.rider.eventbus.event.SmoochInitializedEvent
import via.rider.infra.logging.ViaLogger
import via.rider.repository.SunshineChatRepository

class SmoochChatSetup(
    private val application: RiderApplication,
    private val sunshineChatRepository: SunshineChatRepository,
    private val busProvider: EventPublisher,
) {

    fun initSmoochChat() {
        val chatAccountKey = sunshineChatRepository.getSunshineChatAccountKey()
        logger?.debug("initSmoochChat chatAccountKey:$chatAccountKey")
        // isEmpty is true for both null and empty keys, so with no key nothing is initialized and
        // no event is posted.
        if (!TextUtils.isEmpty(chatAccountKey)) {
            val settings = Settings(chatAccountKey)
            settings.setFileProviderAuthorities("warwick.uni.fileprovider")
            Smooch.init(application, settings) { response ->
                logger?.debug("Init Smooch chat callback returned")
                // A null response or null data casts to null, which is not SUCCESS, so it takes
                // the warning branch.
                if ((response?.data as InitializationStatus?) == InitializationStatus.SUCCESS) {
                    logger?.debug("Init success Smooch chat")
                    // Sticky, so subscribers that register later still receive the event.
                    busProvider.postSticky(SmoochInitializedEvent())
                    // On failure both listeners run: sendFcmToken finds the task unsuccessful and
                    // does nothing, while fallbackFcmToken sends the stored push token instead.
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { task -> sendFcmToken(task) }
                        .addOnFailureListener { e -> fallbackFcmToken(e) }
                } else {
                    logger?.warning("Failed to init Smooch chat")
                }
            }
        }
    }

    private fun sendFcmToken(task: Task<String?>?) {
        val token = task
            ?.takeIf { it.isSuccessful }
            ?.result

        if (token != null) {
            logger?.debug("Chat: Token received")
            Smooch.setFirebaseCloudMessagingToken(token)
        }
    }

    private fun fallbackFcmToken(e: Exception) {
        logger?.warning("Chat: Can't get token", e)
        Smooch.setFirebaseCloudMessagingToken(sunshineChatRepository.getSunshineChatPushToken())
    }

    companion object {
        private val logger = ViaLogger.getLogger(SmoochChatSetup::class.java)
    }
}
