package via.rider.util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Questions about an activity's window.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * True when the soft keyboard is shown over the activity.
     */
    public static boolean isKeyboardShown(@Nullable Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }
}
