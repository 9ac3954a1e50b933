/*
 * The worker resolves its dependencies itself, because WorkManager builds it with only a context
 * and parameters. doWork checks the token first and only then touches the graph. It builds the
 * request from fixed constants, the package name and the version name. The cache write follows a
 * successful response, so the cache only ever names a token the backend answered with success.
 */
package via.rider.features.user_engagement.push_notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import via.rider.features.user_engagement.push_notifications.network.FcmTokenApi
import via.rider.features.user_engagement.push_notifications.network.PushTokenRequest
import via.rider.infra.logging.ViaLogger

/**
 * Uploads the FCM token given in its input data (key VIA_FCM_TOKEN, set by FcmTokenSync) to the
 * backend, and records it as sent. A failed call is retried by WorkManager; a missing token fails
 * the work.
 */
class SendFcmTokenWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Hilt entry point into the singleton component; the constructor cannot receive these objects,
     * so doWork looks them up.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SendFcmTokenEntryPoint {
        fun fcmTokenApi(): FcmTokenApi
        fun fcmTokenServerCache(): FcmTokenServerCache
    }

    override suspend fun doWork(): Result {
        val token = inputData.getString(KEY_TOKEN)
        // An empty string fails the work like a missing key, and it is not retried, since a rerun
        // would read the same input.
        if (token.isNullOrEmpty()) {
            logger.warning("no FCM token in the input data")
            return Result.failure()
        }
        // Looked up through the application context, which holds the singleton component.
        val entryPoint = EntryPoints.get(appContext.applicationContext, SendFcmTokenEntryPoint::class.java)
        val request = PushTokenRequest(
            userType = USER_TYPE,
            deviceOS = DEVICE_OS,
            appId = appContext.packageName,
            appVersion = appVersion(),
            deviceToken = token,
            deviceTokenType = TOKEN_TYPE,
        )
        return try {
            // The synchronous execute() call runs on the IO dispatcher so it does not block the
            // worker's calling thread.
            val response = withContext(Dispatchers.IO) {
                entryPoint.fcmTokenApi().sendFcmTokenToServer(request).execute()
            }
            if (response.isSuccessful) {
                // Saved only here, so after an error response or an exception the cache keeps the
                // previous token and the next sync uploads again.
                entryPoint.fcmTokenServerCache().saveToken(token)
                logger.debug("FCM token sent to server")
                Result.success()
            } else {
                logger.warning("sending FCM token failed, code = ${response.code()}")
                // A non-2xx answer is retried the same way as a thrown exception, with
                // WorkManager's backoff.
                Result.retry()
            }
        } catch (e: Exception) {
            logger.warning("sending FCM token failed", e)
            Result.retry()
        }
    }

    /**
     * Version name of the installed package; an empty string when the lookup throws or the version
     * name is null.
     */
    private fun appVersion(): String = runCatching {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
    }.getOrNull() ?: ""

    companion object {
        /**
         * Public so the enqueuing side can put the token into the input data under this key.
         */
        const val KEY_TOKEN = "VIA_FCM_TOKEN"
        private const val USER_TYPE = "rider"
        private const val DEVICE_OS = "android"
        private const val TOKEN_TYPE = "FCM"
        private val logger = ViaLogger.getLogger(SendFcmTokenWorker::class.java)
    }
}
