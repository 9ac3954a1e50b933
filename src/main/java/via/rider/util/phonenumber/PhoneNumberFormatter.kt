package via.rider.util.phonenumber

import androidx.compose.runtime.internal.StabilityInferred
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

@StabilityInferred(parameters = 0)
class PhoneNumberFormatter(private val selectedCountry: String) {

    /**
     * The formatter keeps state between inputDigit calls and is shared by every call on this
     * instance.
     */
    private val formatter =
        PhoneNumberUtil.getInstance().getAsYouTypeFormatter(selectedCountry)
    /**
     * For a region that libphonenumber does not know, getCountryCodeForRegion returns 0, so the
     * prefix becomes "+0".
     */
    private val callingCodePrefix =
        "+${PhoneNumberUtil.getInstance().getCountryCodeForRegion(selectedCountry)}"

    /**
     * Removes [callingCodePrefix] from the beginning of [phoneNumber], first in the form with
     * dashes removed and, if that did not match, in the form with dashes replaced by spaces.
     */
    private fun stripCountryCode(phoneNumber: String): String {
        // Remove the calling code prefix of the selected country
        var phoneNumberResult = phoneNumber.removePrefix(callingCodePrefix.replace("-", ""))
        // If the phone number has the same length as before still, then a space might be present, so remove that.
        if (phoneNumber.length == phoneNumberResult.length) {
            // The spaced form is tried only when the dash-free prefix removed nothing.
            phoneNumberResult = phoneNumberResult.removePrefix(
                callingCodePrefix.replace(
                    "-", " "
                )
            )
        }
        return phoneNumberResult
    }

    /**
     * Converts [number], prefixed with the calling code, into the "as you type" formatted
     * representation from libphonenumber's [AsYouTypeFormatter], with the calling code prefix
     * removed again.
     *
     * The formatter is stateful, so the method always clears it before re-feeding digits to avoid
     * mixing results from previous calls.
     */
    fun formatAsYouType(number: String): String {
        val lastNumber = (callingCodePrefix + number).takeIf { it.isNotBlank() }?.filter {
            // Only digits and '+' reach the formatter, so spaces, dashes and brackets in the input
            // are dropped.
            it.isDigit() || it == '+'
        }?.let { digits ->
            formatter.clear()
            // Stays empty if nothing survives the filter. Otherwise it holds the output of the
            // last inputDigit call, which is the whole formatted number so far.
            var formattedNumber = ""
            digits.forEach { char ->
                formattedNumber = formatter.inputDigit(char)
            }
            stripCountryCode(formattedNumber)
        }
        return lastNumber ?: stripCountryCode(callingCodePrefix + number)
    }
}
