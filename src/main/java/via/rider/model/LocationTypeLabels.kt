/*
 * Converts a nullable integer location type into a text label; null, -1 and unknown codes give
 * "N/A".
 */
package via.rider.model

object LocationTypeLabels {
    @JvmStatic
    fun toLabel(value: Int?): String = when (value) {
        0 -> "Other"
        1 -> "Work"
        2 -> "Home"
        3 -> "POI"
        -1 -> "N/A"
        else -> "N/A"
    }
}
