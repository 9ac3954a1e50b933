/*
 * Orders items by the index of their CalendarDay dayType and puts items with a null dayType last.
 * Every item must be a CalendarDay, or the cast throws.
 */
package via.rider.features.booking_flow.usecases

internal class DayTypeComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val dayType1 = (first as CalendarDay).dayType
        val dayType2 = (second as CalendarDay).dayType
        return compareValues(
            dayType1?.index ?: Int.MAX_VALUE,
            dayType2?.index ?: Int.MAX_VALUE,
        )
    }
}
