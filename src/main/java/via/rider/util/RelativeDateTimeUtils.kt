/*
 * Turns a timestamp into a localized phrase for how far ahead it is: a count of years, months,
 * weeks, days, hours or minutes, or a now string. formatRelativeTime compares the current time
 * with the timestamp in one time zone and uses the largest unit whose count is positive. It then
 * picks a plural resource from the short, lowercase and minute-word options. formatRelative calls
 * it with every option left at its default.
 */
package via.rider.util

import android.content.Context
import android.text.format.DateUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Weeks
import org.joda.time.Years
import warwick.uni.R

object RelativeDateTimeUtils {
    /**
     * These three enums only choose which string resource is used; they never change how a count
     * is computed.
     */
    enum class TimeFormat { Long, Short }
    enum class MinutesFormat { Min, Minutes }
    enum class CaseFormat { TitleCase, Lowercase }

    @JvmStatic
    fun formatRelative(context: Context, timestamp: Long): String {
        return formatRelativeTime(context, timestamp)
    }

    @JvmStatic
    fun formatRelativeTime(
        context: Context,
        timestamp: Long,
        timeZone: String? = null,
        timeFormat: TimeFormat = TimeFormat.Long,
        minutesFormat: MinutesFormat = MinutesFormat.Minutes,
        nowThresholdInMinutes: Int = 0,
        caseFormat: CaseFormat = CaseFormat.TitleCase
    ): String {
        var todayDateTime = DateTime(System.currentTimeMillis())
        var compareDateTime = DateTime(timestamp)

        // Both instants are moved into the same zone so that unit counts follow that zone's
        // calendar; Joda's forID gives the default zone when timeZone is null.
        val currentTimeZone = DateTimeZone.forID(timeZone)
        todayDateTime = todayDateTime.withZone(currentTimeZone)
        compareDateTime = compareDateTime.withZone(currentTimeZone)

        val isShort = timeFormat == TimeFormat.Short
        val isLowercase = caseFormat == CaseFormat.Lowercase

        val resources = context.resources
        var time: Int
        var quantityString: String

        // Units are tried from largest to smallest, and each between count is truncated toward
        // zero, so a timestamp about 40 days ahead yields 1 month rather than weeks or days; each
        // also block stores its count in time for the branch that uses it.
        time = Years.yearsBetween(todayDateTime, compareDateTime).years
        if (time > 0) {
            val resource = when {
                isShort && isLowercase -> R.plurals.numberOfYearsShortLowercase
                isShort -> R.plurals.numberOfYearsShort
                isLowercase -> R.plurals.numberOfYearsLowercase
                else -> R.plurals.numberOfYears
            }
            // time is passed twice: once to choose the plural form and once as the format
            // argument.
            quantityString = resources.getQuantityString(resource, time, time)
        } else if ((Months.monthsBetween(todayDateTime, compareDateTime).months).also { time = it } > 0) {
            val resource = when {
                isShort && isLowercase -> R.plurals.numberOfMonthsShortLowercase
                isShort -> R.plurals.numberOfMonthsShort
                isLowercase -> R.plurals.numberOfMonthsLowercase
                else -> R.plurals.numberOfMonths
            }
            quantityString = resources.getQuantityString(resource, time, time)
        } else if ((Weeks.weeksBetween(todayDateTime, compareDateTime).weeks).also { time = it } > 0) {
            val resource = when {
                isShort && isLowercase -> R.plurals.numberOfWeeksShortLowercase
                isShort -> R.plurals.numberOfWeeksShort
                isLowercase -> R.plurals.numberOfWeeksLowercase
                else -> R.plurals.numberOfWeeks
            }
            quantityString = resources.getQuantityString(resource, time, time)
        } else if ((Days.daysBetween(todayDateTime, compareDateTime).days).also { time = it } > 0) {
            // Count calendar days between the starts of both days
            time = Days.daysBetween(
                DateTime(System.currentTimeMillis(), currentTimeZone).withTimeAtStartOfDay(),
                compareDateTime.withTimeAtStartOfDay()
            ).days
            // time here is the calendar-day count from the recalculation above, not whole 24-hour
            // periods: from Monday 22:00 to Wednesday 08:00 is 34 hours, so daysBetween gives 1
            // and enters this branch, but the start-of-day count gives 2.
            val resource = when {
                isShort && isLowercase -> R.plurals.numberOfDaysShortLowercase
                isShort -> R.plurals.numberOfDaysShort
                isLowercase -> R.plurals.numberOfDaysLowercase
                else -> R.plurals.numberOfDays
            }
            quantityString = resources.getQuantityString(resource, time, time)
        } else if ((Hours.hoursBetween(todayDateTime, compareDateTime).hours).also { time = it } > 0) {
            val resource = when {
                isShort && isLowercase -> R.plurals.numberOfHoursShortLowercase
                isShort -> R.plurals.numberOfHoursShort
                isLowercase -> R.plurals.numberOfHoursLowercase
                else -> R.plurals.numberOfHours
            }
            quantityString = resources.getQuantityString(resource, time, time)
        } else if ((Minutes.minutesBetween(todayDateTime, compareDateTime).minutes).also { time = it } > nowThresholdInMinutes) {
            // Together with the short and lowercase flags, the minute word choice gives eight
            // possible resources.
            val isMin = (minutesFormat == MinutesFormat.Min)
            val resource = when {
                isShort && isMin && isLowercase -> R.plurals.numberOfMinShortLowercase
                isShort && isMin -> R.plurals.numberOfMinShort
                isShort && isLowercase -> R.plurals.numberOfMinutesShortLowercase
                isShort -> R.plurals.numberOfMinutesShort
                isMin && isLowercase -> R.plurals.numberOfMinLowercase
                isMin -> R.plurals.numberOfMin
                isLowercase -> R.plurals.numberOfMinutesLowercase
                else -> R.plurals.numberOfMinutes
            }
            quantityString = resources.getQuantityString(resource, time, time)
        } else if (time <= nowThresholdInMinutes) {
            quantityString = resources.getString(R.string.scheduler_now)
        } else {
            quantityString = DateUtils.getRelativeTimeSpanString(
                timestamp,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                0
            ).toString()
        }

        return quantityString
    }
}
