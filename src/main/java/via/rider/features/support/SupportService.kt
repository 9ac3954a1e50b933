package via.rider.features.support

import android.app.Activity
import android.content.ActivityNotFoundException
import via.rider.RiderApplication
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.frontend.misc.ContactUs
import via.rider.infra.logging.ViaLogger

/**
 * Contact support by email from an activity: the configured support address, the rider id in the
 * body for a signed-in rider, and the compressed logs attached.
 */
class SupportService(
    private val activity: Activity,
    private val application: RiderApplication,
    private val getSupportEmailUseCase: GetSupportEmailUseCase,
    private val compressLogsUseCase: CompressLogsUseCase,
    private val isUserAuthenticatedUseCase: UserAuthenticationChecker,
    private val getUserIdUseCase: RiderIdResolver,
) {
    private val emailIntentBuilder = SupportEmailIntentBuilder(compressLogsUseCase)

    /** False when no support address is configured, so the caller can hide the option. */
    fun isSupportEmailAvailable(): Boolean = !getSupportEmailUseCase.getSupportEmail().isNullOrEmpty()

    /**
     * Opens the rider's email app. Returns false when no address is configured or no email app is
     * installed.
     */
    fun sendSupportEmail(subject: String, body: String?): Boolean {
        val supportEmail = getSupportEmailUseCase.getSupportEmail()
        if (supportEmail.isNullOrEmpty()) {
            logger.warning("no support email configured")
            return false
        }
        val riderId = if (isUserAuthenticatedUseCase.isUserAuthenticated()) getUserIdUseCase.resolveRiderId() else null
        val fullBody = listOfNotNull(body, riderId?.let { "Rider ID: $it" }).joinToString("\n\n")
        val intent = emailIntentBuilder.createSupportEmailIntent(ContactUs(fullBody, supportEmail, subject), fullBody)
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            logger.warning("no email app to contact support", e)
            false
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(SupportService::class.java)
    }
}
