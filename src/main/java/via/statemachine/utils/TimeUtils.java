package via.statemachine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String READABLE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private TimeUtils() {

    }

    /**
     * The current local time with milliseconds, e.g. "2024-05-01 13:45:12.345".
     */
    public static String getReadableCurrentTime() {
        // SimpleDateFormat is not thread-safe, so each call uses its own instance.
        return new SimpleDateFormat(READABLE_TIME_FORMAT, Locale.US).format(new Date());
    }
}
