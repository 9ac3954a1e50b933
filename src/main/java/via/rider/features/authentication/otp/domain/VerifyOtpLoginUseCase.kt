/*
 * Checks an entered login code for a phone.
 */
package via.rider.features.authentication.otp.domain

import via.rider.features.authentication.otp.data.network.model.CheckVerificationResponse
import via.rider.frontend.entity.person.PhoneDetails

class VerifyOtpLoginUseCase(private val otpRepository: OtpRepository) {

    suspend fun verifyOtp(phoneDetails: PhoneDetails, code: String): Result<CheckVerificationResponse> {
        // The phone goes in E.164 form with its country code; exceptions from verifyCode propagate
        // uncaught.
        return otpRepository.verifyCode(phoneDetails.e164Format, phoneDetails.countryPhoneCode, code)
    }
}
