package via.rider.features.delete_account.usecase

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import via.rider.activities.RiderActivity
import via.rider.features.common.viewmodel.ProgressViewModel
import via.rider.features.delete_account.viewmodel.DeleteAccountViewModel
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint
import via.rider.util.AnnouncementHelper

/**
 * Use case for displaying the delete account announcement dialog.
 * If the relevant announcement is available, the dialog is displayed
 * and the view model is notified that it was shown.
 */
class ShowDeleteAccountAnnouncementUseCase {

    /**
     * Displays the announcement dialog to the rider if a delete account
     * announcement is available.
     *
     * @param context The context used for showing the dialog and initializing the ViewModel.
     * @param progressViewModel A view model for managing the progress state during the display process.
     */
    fun show(context: Context, progressViewModel: ProgressViewModel) {
        val announcement = LocalRiderConfigurationRepositoryEntrypoint.get()
            .riderConfigurationAnnouncements?.deleteAccountAnnouncement

        // With no delete account announcement configured, nothing is shown and the view model is
        // not created.
        if (announcement != null) {
            // The context must be a FragmentActivity here and a RiderActivity below. Any other
            // Context throws ClassCastException.
            val deleteAccountViewModel =
                ViewModelProvider(context as FragmentActivity)[DeleteAccountViewModel::class.java]
            deleteAccountViewModel.reset()

            AnnouncementHelper.show(
                context as RiderActivity,
                announcement,
                deleteAccountViewModel.createCallback(context, progressViewModel, announcement),
                null,
                null
            )

            // This runs only after AnnouncementHelper.show returns. If show throws, the view model
            // is never notified.
            deleteAccountViewModel.onAnnouncementShown(announcement)
        }
    }
}
