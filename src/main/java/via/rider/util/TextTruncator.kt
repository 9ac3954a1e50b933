/*
 * Shortens nullable labels to a maximum length, ending a cut label with three dots.
 */
package via.rider.util

object TextTruncator {
    @JvmStatic
    fun shortenLabel(label: String?): String? {
        return truncateLabel(label)
    }

    @JvmStatic
    fun truncateLabel(label: String?, max: Int = 20): String? {
        if (label == null || label.length < max) { return label }
        // With max 20, a 20-character label keeps 17 characters plus the dots; coerceAtLeast keeps
        // one character when max is below 4.
        val truncationIndex = (max - 3).coerceAtLeast(1)
        return label.substring(0, truncationIndex) + "..."
    }
}
