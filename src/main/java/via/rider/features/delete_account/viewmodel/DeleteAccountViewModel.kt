/*
 * The callback from createCallback leads to requestDeleteAccount, which wraps the repository call
 * in the progress indicator. Both the success lambda and the error lambda end in
 * onDeleteAccountResult. That method publishes the outcome through deleteAccountResult. It then
 * either shows the backend's result announcement or, when there is none or the context is not an
 * Activity, logs out straight away on success. Analytics events carry the rider id and the
 * announcement text where they are available.
 */
package via.rider.features.delete_account.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import via.rider.account.use_case.LogOutUseCase
import via.rider.analytics.trackEvent
import via.rider.dialog.DefaultAnnouncementDialog.AnnouncementDialogCallback
import via.rider.features.authentication.domain.RiderIdResolverProvider
import via.rider.features.common.viewmodel.ProgressViewModel
import via.rider.features.delete_account.analytics.DeleteAccountPopupClickAction
import via.rider.features.delete_account.analytics.DeleteAccountPopupClickEvent
import via.rider.features.delete_account.analytics.DeleteAccountPopupImpressionEvent
import via.rider.features.delete_account.analytics.DeleteAccountPopupResultAction
import via.rider.features.delete_account.analytics.DeleteAccountPopupResultClickEvent
import via.rider.features.delete_account.analytics.DeleteAccountPopupResultImpressionEvent
import via.rider.features.delete_account.repository.DeleteAccountRepository
import via.rider.infra.entity.announcement.Announcement
import via.rider.infra.logging.ViaLogger
import via.rider.util.AnnouncementHelper

/**
 * Drives the delete account announcement: reports its impression and clicks, sends the delete
 * request when the rider confirms, shows the backend's result announcement and logs the rider out
 * once the account is deleted.
 */
class DeleteAccountViewModel : ViewModel() {

    private val logger = ViaLogger.getLogger(DeleteAccountViewModel::class.java)

    private val deleteAccountResult = MutableLiveData<Boolean?>(null)

    /** Null until a delete request ends; then whether the account was deleted. */
    fun getDeleteAccountResult(): LiveData<Boolean?> = deleteAccountResult

    /** Forgets the result of an earlier request, before the announcement is shown again. */
    fun reset() {
        // Without this, an observer attached after a new showing would at once receive the old
        // true or false, since LiveData replays its last value.
        deleteAccountResult.value = null
    }

    fun onAnnouncementShown(announcement: Announcement) {
        trackEvent(DeleteAccountPopupImpressionEvent(riderId(), messageOf(announcement)))
    }

    /**
     * The announcement's call-to-action deletes the account; closing it cancels.
     */
    fun createCallback(
        context: Context,
        progressViewModel: ProgressViewModel,
        announcement: Announcement
    ): AnnouncementDialogCallback = object : AnnouncementDialogCallback {
        // The Delete click is tracked before the request is sent, so the click is reported even if
        // the request then fails.
        override fun onCtaClicked() {
            trackEvent(DeleteAccountPopupClickEvent(riderId(), messageOf(announcement), DeleteAccountPopupClickAction.Delete))
            requestDeleteAccount(context, progressViewModel)
        }

        override fun onClosed() {
            trackEvent(DeleteAccountPopupClickEvent(riderId(), messageOf(announcement), DeleteAccountPopupClickAction.Cancel))
        }
    }

    private fun requestDeleteAccount(context: Context, progressViewModel: ProgressViewModel) {
        // Both the success lambda and the error lambda hide the progress indicator, so every
        // finished request clears it.
        progressViewModel.showProgress()
        DeleteAccountRepository.instance.requestDeleteAccount(
            { response ->
                progressViewModel.hideProgress()
                // The response's announcement may be null; in that case no result popup is shown
                // and logout runs directly.
                onDeleteAccountResult(context, true, response.deleteAccountAnnouncement)
            },
            { error ->
                progressViewModel.hideProgress()
                logger.warning("Delete account request failed", error)
                // A failure passes no announcement, so only the LiveData reports false: nothing is
                // shown and the rider stays logged in.
                onDeleteAccountResult(context, false, null)
            }
        )
    }

    private fun onDeleteAccountResult(context: Context, isSuccess: Boolean, resultAnnouncement: Announcement?) {
        // This is set before any popup, so observers learn the outcome even when the result popup
        // is skipped.
        deleteAccountResult.value = isSuccess
        val activity = context as? Activity
        // For example, a success with a non-Activity context and an announcement still skips the
        // popup and logs out at once, while a failure in the same case does nothing further.
        if (resultAnnouncement == null || activity == null) {
            if (isSuccess) logOut()
            return
        }
        trackEvent(DeleteAccountPopupResultImpressionEvent(riderId(), messageOf(resultAnnouncement), isSuccess))
        // Logout waits for the result popup to close, so the rider can read the result first; on
        // failure, closing the popup ends the flow.
        AnnouncementHelper.show(activity, resultAnnouncement, object : AnnouncementDialogCallback {
            override fun onCtaClicked() {
                trackEvent(DeleteAccountPopupResultClickEvent(riderId(), isSuccess, DeleteAccountPopupResultAction.Ok))
            }

            override fun onDismiss() {
                // Either button ends the result popup; a deleted account is then logged out.
                if (isSuccess) logOut()
            }

            override fun onOk() {
                if (isSuccess) logOut()
            }
        }, null, null)
    }

    private fun logOut() {
        LogOutUseCase.get().invoke(clearTokens = true)
    }

    /**
     * A resolver that throws yields null instead, so a missing rider id cannot break the tracking
     * calls.
     */
    private fun riderId(): String? = runCatching { RiderIdResolverProvider.get().resolveRiderId() }.getOrNull()

    /**
     * The body is used first, then the title, and an empty string when both are null.
     */
    private fun messageOf(announcement: Announcement): String =
        announcement.body ?: announcement.title ?: ""
}
