/*
 * Base class for Compose visual transformations that display whatever extractDigits returns. It
 * pairs that result with a DigitOffsetMapping over the same text, which relies on the subclass's
 * isDigitChar to map cursor positions.
 */
package via.rider.util.phonenumber

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

@StabilityInferred(parameters = 1)
abstract class PhoneNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val extractedDigits = extractDigits(text)
        val transformedText = AnnotatedString(extractedDigits.toString())

        return TransformedText(transformedText, DigitOffsetMapping(extractedDigits, this))
    }

    abstract fun isDigitChar(c: Char): Boolean

    abstract fun extractDigits(input: CharSequence): CharSequence
}
