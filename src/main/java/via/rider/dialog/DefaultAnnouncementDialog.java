package via.rider.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.rider.infra.dialog.BaseDialog;
import via.rider.infra.entity.announcement.Announcement;
import warwick.uni.R;

/**
 * Shows a backend announcement (title, subtitle, body) with a call-to-action button and a close
 * button. Subclasses may supply their own layout, which must hold the same view ids.
 */
public class DefaultAnnouncementDialog extends BaseDialog {

    /** What kind of announcement is shown; a null type is treated as INFO. */
    public enum AnnouncementType {
        INFO,
        ERROR
    }

    /**
     * Told which button closed the dialog. Every method has an empty default, so a listener
     * implements only the ones it needs: the call-to-action reports onCtaClicked then onOk, the
     * close button (or back) reports onClosed then onDismiss.
     */
    public interface AnnouncementDialogCallback {
        default void onCtaClicked() {
        }

        default void onOk() {
        }

        default void onClosed() {
        }

        default void onDismiss() {
        }
    }

    @Nullable
    private final AnnouncementType announcementType;
    @NonNull
    private final Announcement announcement;
    @Nullable
    private final AnnouncementDialogCallback callback;
    private boolean resultReported;

    public DefaultAnnouncementDialog(@NonNull Activity activity, @Nullable AnnouncementType announcementType,
                                     @NonNull Announcement announcement, @Nullable AnnouncementDialogCallback callback) {
        super(activity, 0);
        this.announcementType = announcementType;
        this.announcement = announcement;
        this.callback = callback;
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.default_announcement_dialog;
    }

    @NonNull
    public AnnouncementType getAnnouncementType() {
        return announcementType != null ? announcementType : AnnouncementType.INFO;
    }

    @NonNull
    public Announcement getAnnouncement() {
        return announcement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bindText(R.id.announcementTitle, announcement.getTitle());
        bindText(R.id.announcementSubtitle, announcement.getSubtitle());
        bindText(R.id.announcementBody, announcement.getBody());
        View cta = findViewById(R.id.announcementCta);
        if (cta != null) {
            cta.setOnClickListener(v -> {
                reportCta();
                dismiss();
            });
        }
        View close = findViewById(R.id.announcementClose);
        if (close != null) {
            close.setOnClickListener(v -> dismiss());
        }
        // Any other way of closing (back, outside touch, close button) counts as closed.
        setOnDismissListener(d -> reportClosed());
    }

    private void bindText(int viewId, @Nullable String text) {
        TextView view = findViewById(viewId);
        if (view == null) return;
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void reportCta() {
        if (resultReported) return;
        resultReported = true;
        if (callback != null) {
            callback.onCtaClicked();
            callback.onOk();
        }
    }

    private void reportClosed() {
        if (resultReported) return;
        resultReported = true;
        if (callback != null) {
            callback.onClosed();
            callback.onDismiss();
        }
    }
}
