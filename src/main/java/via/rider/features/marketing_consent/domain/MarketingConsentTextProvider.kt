/*
 * Turns server HTML into plain text plus link ranges in one left-to-right scan. Runs of text
 * between tags are entity-decoded and appended. Each tag is read up to its next '>' and then opens
 * an anchor, closes it, adds a line break or is dropped. An anchor's href and start offset are
 * held until its closing tag, which turns them into a link over the text appended in between.
 */
package via.rider.features.marketing_consent.domain

import javax.inject.Inject

/**
 * Parses the marketing consent HTML sent by the server into [MarketingConsentText]:
 * `<a href="...">label</a>` anchors become link ranges over their label, `<br>` becomes a line
 * break, every other tag is dropped and the common HTML entities are decoded.
 */
class MarketingConsentTextProvider @Inject constructor() {

    /**
     * Link offsets count characters of the decoded plain text, not of rawHtml: `Read <a
     * href="x">terms</a>` gives "Read terms" and one link from 5 to 10 opening "x".
     */
    fun parse(rawHtml: String): MarketingConsentText {
        val plain = StringBuilder()
        val links = mutableListOf<MarketingConsentText.Link>()
        var openHref: String? = null
        var openStart = 0
        var index = 0
        while (index < rawHtml.length) {
            val c = rawHtml[index]
            if (c == '<') {
                val close = rawHtml.indexOf('>', index)
                if (close < 0) {
                    // An unterminated tag is kept as text.
                    plain.append(decodeEntities(rawHtml.substring(index)))
                    break
                }
                val tag = rawHtml.substring(index + 1, close).trim()
                val lower = tag.lowercase()
                when {
                    lower.startsWith("a ") || lower == "a" -> {
                        // Group 2 holds a double-quoted value and group 3 a single-quoted one;
                        // with no href attribute openHref stays null and the closing tag adds no
                        // link.
                        openHref = HREF_REGEX.find(tag)?.groupValues?.let { it[2].ifEmpty { it[3] } }
                        openStart = plain.length
                    }
                    lower == "/a" -> {
                        val href = openHref
                        // An anchor with no href or an empty label yields no link.
                        if (href != null && plain.length > openStart) {
                            links.add(MarketingConsentText.Link(openStart, plain.length, decodeEntities(href)))
                        }
                        openHref = null
                    }
                    lower.startsWith("br") -> plain.append('\n')
                }
                index = close + 1
            } else {
                val next = rawHtml.indexOf('<', index).let { if (it < 0) rawHtml.length else it }
                plain.append(decodeEntities(rawHtml.substring(index, next)))
                index = next
            }
        }
        return MarketingConsentText(plain.toString(), links)
    }

    /**
     * &amp; is replaced last so "&amp;lt;" ends as the text "&lt;" instead of being decoded twice
     * into "<".
     */
    private fun decodeEntities(text: String): String =
        text.replace("&nbsp;", "\u00A0")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&apos;", "'")
            .replace("&amp;", "&")

    private companion object {
        val HREF_REGEX = Regex("""href\s*=\s*("([^"]*)"|'([^']*)')""", RegexOption.IGNORE_CASE)
    }
}
