/*
 * Finds the clickable span, if any, that covers one character offset of spanned text.
 */
package via.rider.features.marketing_consent.ui

import android.text.Spannable
import android.text.style.ClickableSpan

fun findClickableSpanAt(
    text: Spannable,
    offset: Int,
): ClickableSpan? {
    if (offset < 0 || offset >= text.length) return null
    return text
        .getSpans(offset, offset, ClickableSpan::class.java)
        .firstOrNull { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // The end is exclusive, so a span ending exactly at the offset does not match.
            start <= offset && offset < end
        }
}
