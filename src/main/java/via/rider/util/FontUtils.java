/*
 * Creates typefaces from font-family names and caches them in a static map, so each name is built
 * once and later calls get the same object.
 */
package via.rider.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.StringRes;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces by font-family name (the typeface_* strings hold the names), created once and reused.
 */
public final class FontUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontUtils() {
    }

    /**
     * Synchronized so that concurrent callers cannot race on the shared HashMap; the context is
     * not used here.
     */
    public static synchronized Typeface getTypeface(Context context, String fontFamily) {
        Typeface typeface = CACHE.get(fontFamily);
        if (typeface == null) {
            typeface = Typeface.create(fontFamily, Typeface.NORMAL);
            CACHE.put(fontFamily, typeface);
        }
        return typeface;
    }

    public static Typeface getTypeface(Context context, @StringRes int fontFamilyRes) {
        return getTypeface(context, context.getString(fontFamilyRes));
    }
}
