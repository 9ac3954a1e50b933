package via.rider.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates and times for display in the device's locale. A null time zone means the device's
 * own zone.
 */
public final class TimeFormatter {

    private static final String TIME_PATTERN = "h:mm a";
    private static final String DAY_OF_WEEK_PATTERN = "EEEE";
    private static final String DATE_PATTERN = "EEE, MMM d, h:mm a";

    private TimeFormatter() {
    }

    private static TimeZone zoneOf(String timeZone) {
        return timeZone != null ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault();
    }

    /**
     * Formats a date with the given pattern (e.g. "EEE MMM" gives "Mon Jan") in the given zone.
     */
    public static String formatDate(Date date, String timeZone, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zoneOf(timeZone));
        return format.format(date);
    }

    /**
     * The clock time of a moment given in epoch milliseconds, in the given zone, e.g. "9:05 AM".
     */
    public static String formatTime(long timeMillis, String timeZone) {
        return formatDate(new Date(timeMillis), timeZone, TIME_PATTERN);
    }

    /**
     * The clock time, in the device's zone, of a moment given in epoch seconds.
     */
    public static String formatTime(long epochSeconds) {
        return formatTime(epochSeconds * 1000L, null);
    }

    /**
     * The full weekday name, e.g. "Monday", in the given zone.
     */
    public static String formatDayOfWeek(Date date, String timeZone) {
        return formatDate(date, timeZone, DAY_OF_WEEK_PATTERN);
    }

    /**
     * A moment of today: only its clock time is shown.
     */
    public static String formatToday(Date date) {
        return formatDate(date, null, TIME_PATTERN);
    }

    /**
     * The format for moments on other days: weekday, month, day and time, e.g. "Tue, Mar 5, 9:05 AM".
     */
    public static DateFormat dateFormat() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
    }

    public static boolean isSameDay(Date first, Date second) {
        Calendar a = calendarOf(first);
        Calendar b = calendarOf(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(Date first, Date second) {
        Calendar a = calendarOf(first);
        Calendar b = calendarOf(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
