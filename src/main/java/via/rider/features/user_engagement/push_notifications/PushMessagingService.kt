/*
 * Sends incoming push messages and new tokens to the Braze and Sunshine Conversations (Smooch)
 * SDKs. onMessageReceived offers each message to Braze first and passes it to Sunshine only when
 * Braze does not claim it. onNewToken registers the token with Braze, stores it in
 * SunshineChatRepository, and forwards it to Smooch only when an account key is present.
 * Sunshine-side failures are logged and reported to the application's exception handler instead of
 * being rethrown.
 */
package via.rider.features.user_engagement.push_notifications

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.smooch.core.FcmService
import io.smooch.core.Smooch
import via.rider.RiderApplication
import via.rider.infra.logging.ViaLogger
import via.rider.repository.SunshineChatRepository

@StabilityInferred(parameters = 0)
class PushMessagingService(
    private val context: Context,
    private val mSunshineChatRepository: SunshineChatRepository,
) {
    /**
     * A null or empty account key counts as absent, and both Sunshine message delivery and Smooch
     * token forwarding depend on this check.
     */
    private fun hasSunshineAccountKey(): Boolean {
        return !TextUtils.isEmpty(mSunshineChatRepository.getSunshineChatAccountKey())
    }

    /**
     * A null message or a missing key is not treated as an error; the message is dropped and a
     * warning records the current key value.
     */
    private fun handleSunshineMessage(message: RemoteMessage?) {
        if (message != null && hasSunshineAccountKey()) {
            val data = message.data
            logger.debug("Calling FcmService.triggerSmoochNotification")
            FcmService.triggerSmoochNotification(data, context)
        } else {
            logger.warning("MessagingService: unable to process Sunshine Conversations message, account key = ${mSunshineChatRepository.getSunshineChatAccountKey()}")
        }
    }

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.debug("MessagingService, message received ")
        // handleBrazeRemoteMessage returns true when Braze handled the message, so only non-Braze
        // messages reach Sunshine.
        if (!BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)) {
            // Catching Throwable keeps a Sunshine SDK failure from escaping the messaging
            // callback.
            try {
                logger.debug("MessagingService, ZD message received")
                handleSunshineMessage(remoteMessage)
            } catch (throwable: Throwable) {
                logger.warning("MessagingService, can't send message to ZD SDK", throwable)
                RiderApplication.getInstance().exceptionHandlerWrapper.logException(throwable)
            }
        }
    }

    fun onNewToken(token: String) {
        // This call sits outside the try block, so an exception from Braze here is not caught by
        // this method.
        Braze.getInstance(context).registeredPushToken = token

        logger.debug("MessagingService: new token")
        // The token is stored before the key check, so it is kept even when Smooch cannot receive
        // it yet.
        mSunshineChatRepository.setSunshineChatPushToken(token)
        try {
            if (hasSunshineAccountKey()) {
                logger.debug("Calling Smooch.setFirebaseCloudMessagingToken")
                Smooch.setFirebaseCloudMessagingToken(token)
            } else {
                logger.warning("MessagingService: can not set token to Chat, account key is empty")
            }
        } catch (throwable: Throwable) {
            logger.warning("MessagingService: can't set new token", throwable)
            RiderApplication.getInstance().exceptionHandlerWrapper.logException(throwable)
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(PushMessagingService::class.java)
    }
}
