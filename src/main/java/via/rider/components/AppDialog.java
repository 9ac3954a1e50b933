package via.rider.components;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog. Besides the usual dismiss listener it takes one close listener, called
 * with this dialog however it goes away; DialogQueue uses it to show the next queued dialog.
 */
public class AppDialog extends AlertDialog {

    /**
     * Told when the dialog closed.
     */
    public interface OnCloseListener {
        void onClose(@NonNull AppDialog dialog);
    }

    @Nullable
    private OnCloseListener onCloseListener;

    public AppDialog(@NonNull Context context) {
        super(context);
        setOnDismissListener(dialogInterface -> notifyClosed());
    }

    public AppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setOnDismissListener(dialogInterface -> notifyClosed());
    }

    public void setOnCloseListener(@Nullable OnCloseListener listener) {
        onCloseListener = listener;
    }

    private void notifyClosed() {
        if (onCloseListener != null) {
            onCloseListener.onClose(this);
        }
    }
}
