/*
 * Registers this device's FCM token when a user is signed in. fetchAndSyncToken asks Firebase for
 * the current token and compares it with the copy that FcmTokenServerCache reports as saved. Only
 * a token that differs goes on. For that token it enqueues a network-constrained WorkManager
 * upload and then hands the token to PushMessagingService. Because the enqueue step has its own
 * feature check, the SDK hand-off can happen without any upload.
 */
package via.rider.features.user_engagement.push_notifications

import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.live_activity.usecase.IsLiveActivityFTEnabledUseCase
import via.rider.infra.logging.ViaLogger

@StabilityInferred(parameters = 0)
class FcmTokenSync(
    private val fcmTokenServerCache: FcmTokenServerCache,
    private val workManager: WorkManager,
    private val isLiveActivityFTEnabledUseCase: IsLiveActivityFTEnabledUseCase,
    private val isUserAuthenticatedUseCase: UserAuthenticationChecker,
    private val viaFirebaseMessagingUseCase: PushMessagingService
) {
    private val logger = ViaLogger.getLogger(this.javaClass)

    /**
     * Returns at once for signed-out users. Otherwise the work happens in the Firebase task
     * listener, so this method returns before any token is fetched or uploaded.
     */
    fun fetchAndSyncToken() {
        if (!isUserAuthenticatedUseCase.isUserAuthenticated()) {
            return
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                logger.debug("Failed to fetch FCM token")
                return@addOnCompleteListener
            }

            val token = task.result

            // An unchanged token skips both the upload and the SDK hand-off, so repeated calls
            // cost only the Firebase lookup.
            if (fcmTokenServerCache.savedToken() == token) {
                // same token no need to sync it again
                logger.debug("FCM Token already saved")
                return@addOnCompleteListener
            }

            logger.debug("Successfully fetched existing FCM Token")

            // The SDK hand-off below still runs when this call returns early because the feature
            // check fails.
            enqueueTokenUpload(token)
            logger.debug("token sent to server")

            // hand the existing token to the push messaging SDKs
            viaFirebaseMessagingUseCase.onNewToken(token)

        }
    }

    /**
     * Does nothing unless the live-activity check passes. The token reaches the worker as input
     * data under the VIA_FCM_TOKEN key. The CONNECTED constraint holds the one-time job until a
     * network is available.
     */
    fun enqueueTokenUpload(token: String) {
        if (!isLiveActivityFTEnabledUseCase()) return

        val inputData = Data.Builder()
            .putString("VIA_FCM_TOKEN", token)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(SendFcmTokenWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()

        workManager.enqueue(workRequest)
    }
}
