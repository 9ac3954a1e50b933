package via.rider.features.common.extension

/**
 * Appends [text] to this string with [separator] between them. An empty side is left out, so no
 * separator is left dangling: "".appendWithSeparator("a", ", ") is "a".
 */
fun String.appendWithSeparator(text: String, separator: String): String = when {
    text.isEmpty() -> this
    this.isEmpty() -> text
    else -> this + separator + text
}
