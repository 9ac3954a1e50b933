package via.rider.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import warwick.uni.R;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when any of the Android permissions behind the given permission is granted (for
     * location, coarse alone is enough).
     */
    public static boolean hasPermission(Context context, ViaPermission permission) {
        for (String androidPermission : permission.getAndroidPermissions()) {
            if (ContextCompat.checkSelfPermission(context, androidPermission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Explains why a denied permission is needed and offers to open the app's system settings,
     * where the user can grant it.
     */
    public static void showPermissionPrompt(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.permission_prompt_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.permission_prompt_not_now, null)
                .show();
    }
}
