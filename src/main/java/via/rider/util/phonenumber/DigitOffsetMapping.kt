/*
 * Maps cursor positions between the original and the transformed text for Compose. Both directions
 * are derived from the characters of sequence and the transformation's isDigitChar test, and are
 * recomputed on each call.
 */
package via.rider.util.phonenumber

import androidx.compose.ui.text.input.OffsetMapping

class DigitOffsetMapping(
    private val sequence: CharSequence,
    private val transformation: PhoneNumberVisualTransformation,
) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        // Position just after each character for which isDigitChar is false
        val transformedOffsets = sequence.mapIndexedNotNull { index, c ->
            index.takeUnless { transformation.isDigitChar(c) }?.plus(1)
        }
        val newOffsets: List<Int> = (listOf(0) + transformedOffsets)
        // An offset past the end of the list clamps to its last entry. With an empty sequence the
        // list is just [0], so every offset maps to 0.
        return if (offset >= newOffsets.size) {
            newOffsets.last()
        } else {
            newOffsets[offset]
        }
    }

    override fun transformedToOriginal(offset: Int): Int {
        // Positions of the characters for which isDigitChar is true
        val transformedOffsets = sequence.mapIndexedNotNull { index, c ->
            index.takeIf { transformation.isDigitChar(c) }
        }
        val matchingIndices: List<Int> = transformedOffsets.filter { it < offset }
        return offset - matchingIndices.size
    }
}
