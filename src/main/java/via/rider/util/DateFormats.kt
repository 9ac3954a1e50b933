/*
 * Builds SimpleDateFormat objects for the default locale by asking Android for the best local
 * pattern for a weekday, a day-month pair, and optionally a time or a year, then joining them with
 * spaces. Each call returns a new formatter.
 */
package via.rider.util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    @JvmStatic
    fun createDateTimeFormat(context: Context): SimpleDateFormat {
        val locale = Locale.getDefault()
        val bestDateFormat = DateFormat.getBestDateTimePattern(locale, "dd MMM")
        // The time pattern follows the device's 12/24-hour setting read through the context, which
        // is why only this factory needs one.
        val bestTimeFormat = DateFormat.getBestDateTimePattern(locale,
            if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
        )
        val pattern = "${DateFormat.getBestDateTimePattern(locale, "EEE")} $bestDateFormat $bestTimeFormat"
        return SimpleDateFormat(pattern, locale)
    }

    @JvmStatic
    fun createDateFormat(): SimpleDateFormat {
        val locale = Locale.getDefault()
        val bestDateFormat = DateFormat.getBestDateTimePattern(locale, "dd MMM")
        val pattern = "${DateFormat.getBestDateTimePattern(locale, "EEE")} $bestDateFormat"
        return SimpleDateFormat(pattern, locale)
    }

    @JvmStatic
    fun createDateYearFormat(): SimpleDateFormat {
        val locale = Locale.getDefault()
        val bestDateFormat = DateFormat.getBestDateTimePattern(locale, "dd MMM")
        val yearFormat = DateFormat.getBestDateTimePattern(locale, "yyyy")
        val pattern = "${DateFormat.getBestDateTimePattern(locale, "EEE")} $bestDateFormat $yearFormat"
        return SimpleDateFormat(pattern, locale)
    }
}
