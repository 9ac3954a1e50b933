package via.rider.util;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import warwick.uni.R;

public final class LineColorUtils {

    private LineColorUtils() {
    }

    /**
     * A transit line's colour from its hex code, with or without the leading "#" ("1E88E5" or
     * "#1E88E5"). A code that cannot be read gives the default line colour.
     */
    @ColorInt
    public static int parseLineColor(Context context, String hex) {
        if (hex != null) {
            String code = hex.trim();
            try {
                return Color.parseColor(code.startsWith("#") ? code : "#" + code);
            } catch (IllegalArgumentException ignored) {
                // falls through to the default colour
            }
        }
        return ContextCompat.getColor(context, R.color.line_color_default);
    }
}
