package via.rider

/**
 * An empty string also yields true, since all() holds on no characters.
 */
fun String?.containsNoDigits(): Boolean = this?.all { !it.isDigit() } ?: true // null has no digits
