package via.rider.util;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Text case helper: a constant-style name in title case, words split at underscores or spaces
 * ("VIA_PAYMENT_CLIENT" gives "Via Payment Client").
 */
public final class TextCaseUtils {

    private TextCaseUtils() {
    }

    @Nullable
    public static String toTitleCase(@Nullable String text) {
        if (text == null) {
            return null;
        }
        String[] words = text.replace('_', ' ').trim().split("\\s+");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(word.substring(0, 1).toUpperCase(Locale.US)).append(word.substring(1).toLowerCase(Locale.US));
        }
        return result.toString();
    }
}
