/*
 * Checks whether a phone number is valid for a country using libphonenumber and wraps the answer
 * in a Result. Empty input and unparseable numbers give a successful false, not a failure.
 */
package via.rider.account.use_case

import android.text.TextUtils
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import via.rider.infra.logging.ViaLogger

class ValidatePhoneNumberUseCase {
    private val logger = ViaLogger.getLogger(this::class.java)
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * runCatching turns into a failed Result only the exceptions not already handled below,
     * because the empty-input and parse-error cases return false.
     */
    fun validatePhoneNumber(phoneNumber: String?, countryIso: String?): Result<Boolean> = runCatching {
        when {
            TextUtils.isEmpty(phoneNumber) -> {
                logger.debug("Phone number validation failed: empty phone number")
                false
            }
            TextUtils.isEmpty(countryIso) -> {
                logger.debug("Phone number validation failed: empty country ISO")
                false
            }
            else -> {
                try {
                    // countryIso acts as the default region, which libphonenumber uses when the
                    // number has no leading plus sign and country code.
                    val number = phoneNumberUtil.parse(phoneNumber, countryIso)
                    val validNumber = phoneNumberUtil.isValidNumber(number)
                    if (!validNumber) {
                        logger.debug("Phone number validation failed: invalid number for country $countryIso")
                    }
                    validNumber
                } catch (e: NumberParseException) {
                    logger.warning("Phone number validation failed: ${e.message}")
                    false
                }
            }
        }
    }
}
