package via.rider.account

import via.rider.activities.RiderActivity
import via.rider.dialog.DefaultAnnouncementDialog.AnnouncementDialogCallback
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.request.ResendEmailVerificationRequest
import via.rider.infra.entity.announcement.Announcement
import via.rider.infra.logging.ViaLogger
import via.rider.repository.repository.RepositoriesContainer
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.ClickRefreshEmailVerificationEvent
import via.rider.util.AnnouncementHelper
import via.rider.util.ClientUtil

/**
 * The email-verification announcement that sign-up hands the map screen: its call-to-action sends
 * the verification email again; closing it refreshes the account (through the trip state machine),
 * to find out whether the rider verified the email meanwhile.
 */
object EmailVerificationPrompt {
    private val logger = ViaLogger.getLogger(EmailVerificationPrompt::class.java)

    @JvmStatic
    fun show(activity: RiderActivity, announcement: Announcement) {
        AnnouncementHelper.show(activity, announcement, object : AnnouncementDialogCallback {
            override fun onCtaClicked() {
                ResendEmailVerificationRequest(
                    RepositoriesContainer.getInstance().accountRepository.getCredentials().orElse(null),
                    CityManagerProvider.get().cityId,
                    ClientUtil.getClientDetails(activity),
                    { logger.debug("verification email sent again") },
                    { error -> activity.showApiErrorDialog(error, null) }
                ).send()
            }

            override fun onClosed() {
                TripStateMachine.getInstance().dispatch(ClickRefreshEmailVerificationEvent::class.java)
            }
        }, null, null)
    }
}
