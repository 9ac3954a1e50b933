/*
 * A default announcement dialog for account deletion: all constructor arguments pass unchanged to
 * the base dialog, and only the layout resource it uses is overridden.
 */
package via.rider.features.delete_account.dialog

import android.app.Activity
import via.rider.dialog.DefaultAnnouncementDialog
import via.rider.infra.entity.announcement.Announcement
import warwick.uni.R

class DeleteAccountDialog(
    activity: Activity,
    announcementType: DefaultAnnouncementDialog.AnnouncementType?,
    announcement: Announcement,
    clickListener: DefaultAnnouncementDialog.AnnouncementDialogCallback
) : DefaultAnnouncementDialog(activity, announcementType, announcement, clickListener) {
    override fun getLayoutId(): Int {
        return R.layout.default_announcement_dialog
    }
}
