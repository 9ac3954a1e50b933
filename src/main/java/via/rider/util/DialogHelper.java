package via.rider.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.rider.components.AppDialog;
import via.rider.frontend.error.PhoneVerificationGeneralError;
import via.rider.interfaces.SignUpVerificationCallback;
import warwick.uni.R;

/**
 * Shows the app's simple one-button message dialogs. Nothing is shown for an activity that is
 * finishing; the dialog is still returned so callers can keep and dismiss it.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * A message with an OK button. The listener, if any, runs when OK is pressed; the dialog is
     * dismissed either way.
     */
    @NonNull
    public static AppDialog showMessageDialog(@NonNull Activity activity, @Nullable String message,
                                              @Nullable DialogInterface.OnClickListener onOk) {
        AppDialog dialog = new AppDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok), (d, which) -> {
            if (onOk != null) {
                onOk.onClick(d, which);
            }
            d.dismiss();
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @NonNull
    public static AppDialog showErrorDialog(@NonNull Activity activity, @Nullable String message) {
        return showMessageDialog(activity, message, null);
    }

    @NonNull
    public static AppDialog showNoConnectionDialog(@NonNull Activity activity) {
        return showNoConnectionDialog(activity, null);
    }

    @NonNull
    public static AppDialog showNoConnectionDialog(@NonNull Activity activity,
                                                   @Nullable DialogInterface.OnClickListener onOk) {
        return showMessageDialog(activity, activity.getString(R.string.no_connection_error), onOk);
    }

    /** The no-connection message; onOk runs when it is dismissed. */
    @NonNull
    public static AppDialog showNoConnection(@NonNull Activity activity,
                                             @Nullable DialogInterface.OnClickListener onOk) {
        return showNoConnectionDialog(activity, onOk);
    }

    /** A plain message with an OK button. */
    @NonNull
    public static AppDialog showMessage(@NonNull Activity activity, @Nullable String message) {
        return showMessageDialog(activity, message, null);
    }

    /** A message whose OK button runs the action. */
    @NonNull
    public static AppDialog showActionMessage(@NonNull Activity activity, @Nullable String message,
                                              @Nullable DialogInterface.OnClickListener action) {
        return showMessageDialog(activity, message, action);
    }
    /** A message with two buttons; each runs its listener and closes the dialog. */
    @NonNull
    public static AppDialog showTwoButtonDialog(@NonNull Activity activity, @Nullable String message,
                                                @Nullable String positiveText,
                                                @Nullable DialogInterface.OnClickListener onPositive,
                                                @Nullable String negativeText,
                                                @Nullable DialogInterface.OnClickListener onNegative,
                                                boolean cancelable) {
        AppDialog dialog = new AppDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> {
            if (onPositive != null) {
                onPositive.onClick(d, which);
            }
            d.dismiss();
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (d, which) -> {
            if (onNegative != null) {
                onNegative.onClick(d, which);
            }
            d.dismiss();
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The phone verification error: the error's message (the details when it has none). The
     * callback brackets the dialog: onStart when it is shown, onFinish when it is closed, before
     * onOk runs.
     */
    @NonNull
    public static AppDialog showVerificationErrorDialog(@NonNull Activity activity, @Nullable String details,
                                                        @Nullable PhoneVerificationGeneralError error,
                                                        @Nullable SignUpVerificationCallback callback,
                                                        @Nullable DialogInterface.OnClickListener onOk) {
        String message = error != null && error.getMessage() != null ? error.getMessage() : details;
        if (callback != null) {
            callback.onStart();
        }
        return showMessageDialog(activity, message, (d, which) -> {
            if (callback != null) {
                callback.onFinish();
            }
            if (onOk != null) {
                onOk.onClick(d, which);
            }
        });
    }
}
