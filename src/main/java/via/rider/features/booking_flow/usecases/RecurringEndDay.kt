/*
 * Pairs a calendar day with its display label, and equality and hashing use both fields.
 */
package via.rider.features.booking_flow.usecases

import java.util.Calendar

class RecurringEndDay(
    val day: Calendar,
    val label: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecurringEndDay) return false

        // Calendar equality also compares settings such as time zone, so two instances for the
        // same moment can differ.
        if (day != other.day) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the label is printed, so instances that differ only in day look identical here.
        return "RecurringEndDay(day=$label)"
    }
}
