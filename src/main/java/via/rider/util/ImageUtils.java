package via.rider.util;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Helpers for the rider's profile image.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The name the profile image is stored under when the rider picked none: the entry name of the
     * default avatar drawable (for example "ic_profile_personal_enabled").
     */
    @NonNull
    public static String getDefaultImageName(@NonNull Context context, @DrawableRes int defaultImage) {
        return context.getResources().getResourceEntryName(defaultImage);
    }
}
