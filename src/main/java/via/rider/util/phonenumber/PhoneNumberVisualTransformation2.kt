package via.rider.util.phonenumber

import java.util.Locale

/**
 * Shows a phone number as it is typed, formatted the way the selected country writes it. The
 * country is given by its ISO code, alpha-2 ("US") or alpha-3 ("USA").
 */
class PhoneNumberVisualTransformation2(countryIso: String) : PhoneNumberVisualTransformation() {

    private val formatter = PhoneNumberFormatter(toRegion(countryIso))

    override fun isDigitChar(c: Char): Boolean = c.isDigit()

    override fun extractDigits(input: CharSequence): CharSequence = formatter.formatAsYouType(input.toString())

    private companion object {
        fun toRegion(iso: String): String {
            if (iso.length != 3) return iso.uppercase(Locale.US)
            return Locale.getISOCountries().firstOrNull { region ->
                runCatching { Locale("", region).isO3Country }.getOrNull().equals(iso, ignoreCase = true)
            } ?: iso.uppercase(Locale.US)
        }
    }
}
