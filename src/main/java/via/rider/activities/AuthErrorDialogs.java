package via.rider.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import via.rider.frontend.error.AuthError;
import warwick.uni.R;

/**
 * The dialog shown when the backend rejected the rider's session (auth error): the server's
 * message, or the generic server error when it sent none, with one OK button.
 */
public final class AuthErrorDialogs {

    private AuthErrorDialogs() {
    }

    public static void show(@NonNull Activity activity, @NonNull AuthError authError) {
        showAuthErrorDialog(activity, authError, null);
    }

    @Nullable
    public static AlertDialog showAuthErrorDialog(@NonNull Activity activity, @NonNull AuthError authError,
                                                  @Nullable DialogInterface.OnClickListener onOk) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        String message = authError.getErrorMessage();
        if (TextUtils.isEmpty(message)) {
            message = activity.getString(R.string.error_server);
        }
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }
}
