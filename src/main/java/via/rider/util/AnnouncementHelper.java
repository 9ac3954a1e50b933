package via.rider.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.rider.dialog.DefaultAnnouncementDialog;
import via.rider.infra.entity.announcement.Announcement;
import via.rider.infra.logging.ViaLogger;

/**
 * Shows backend announcements in a {@link DefaultAnnouncementDialog}.
 */
public final class AnnouncementHelper {

    private static final ViaLogger logger = ViaLogger.getLogger(AnnouncementHelper.class);

    private AnnouncementHelper() {
    }

    /**
     * Shows the announcement when there is one. Returns whether a dialog was shown; the progress
     * view, when given, is hidden first either way.
     */
    public static boolean showAnnouncementIfAny(@NonNull Activity activity, @Nullable Announcement announcement,
                                                @Nullable DefaultAnnouncementDialog.AnnouncementDialogCallback callback,
                                                @Nullable View progressLayout) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        if (announcement == null) {
            return false;
        }
        return show(activity, announcement, callback, null, null) != null;
    }

    /**
     * Builds and shows the dialog, hiding the progress view when given. Returns null, showing
     * nothing, when the activity is finishing.
     */
    @Nullable
    public static DefaultAnnouncementDialog show(@NonNull Activity activity, @NonNull Announcement announcement,
                                                 @Nullable DefaultAnnouncementDialog.AnnouncementDialogCallback callback,
                                                 @Nullable DefaultAnnouncementDialog.AnnouncementType announcementType,
                                                 @Nullable View progressLayout) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        if (activity.isFinishing()) {
            logger.warning("Announcement not shown, activity is finishing: " + announcement.getTitle());
            return null;
        }
        DefaultAnnouncementDialog dialog = new DefaultAnnouncementDialog(activity, announcementType, announcement, callback);
        dialog.show();
        return dialog;
    }
}
