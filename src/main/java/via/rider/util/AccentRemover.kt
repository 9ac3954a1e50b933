/*
 * Strips accents by NFD-decomposing text and deleting every combining diacritical mark, so 'é'
 * becomes 'e'.
 */
package via.rider.util

import java.text.Normalizer

object AccentRemover {
    private val DIACRITICS_REGEX = Regex("\\p{InCombiningDiacriticalMarks}+")

    fun CharSequence.removeDiacritics(): String {
        return Normalizer.normalize(this, Normalizer.Form.NFD).replace(DIACRITICS_REGEX, "")
    }
}
